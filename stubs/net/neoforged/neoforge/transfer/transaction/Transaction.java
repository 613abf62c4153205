// Stand-in for NeoForge: changes inside it are undone if it closes without a commit.
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements AutoCloseable {
    private final List<Runnable> rollbacks = new ArrayList<>();
    private boolean committed;
    private boolean closed;

    private Transaction() {
    }

    /**
     * This stub opens a new transaction on every call, while NeoForge throws if one is already
     * open.
     */
    public static Transaction openRoot() {
        return new Transaction();
    }

    public void onRollback(Runnable rollback) {
        rollbacks.add(rollback);
    }

    public void commit() {
        if (closed) {
            throw new IllegalStateException("Transaction already closed");
        }
        committed = true;
    }

    @Override
    public void close() {
        if (!committed) {
            rollbacks.forEach(Runnable::run);
        }
        rollbacks.clear();
        closed = true;
    }
}
