// Stand-in for NeoForge's transfer API: changes made inside a transaction are undone when it closes
// without a commit.
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements AutoCloseable {
    private final List<Runnable> rollbacks = new ArrayList<>();
    private boolean committed;

    private Transaction() {
    }

    public static Transaction openRoot() {
        return new Transaction();
    }

    public void onRollback(Runnable rollback) {
        rollbacks.add(rollback);
    }

    public void commit() {
        committed = true;
    }

    @Override
    public void close() {
        if (!committed) {
            rollbacks.forEach(Runnable::run);
        }
        rollbacks.clear();
    }
}
