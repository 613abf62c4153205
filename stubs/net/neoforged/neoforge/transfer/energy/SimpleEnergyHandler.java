// Stand-in for NeoForge: a battery, used as a machine.
package net.neoforged.neoforge.transfer.energy;

import net.neoforged.neoforge.transfer.transaction.Transaction;

public final class SimpleEnergyHandler implements EnergyHandler {
    private final int capacity;
    private int amount;

    public SimpleEnergyHandler(int capacity) {
        this.capacity = capacity;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Unlike NeoForge's handler, a negative amount is not rejected here.
     */
    @Override
    public int insert(int amount, Transaction transaction) {
        var inserted = Math.min(amount, capacity - this.amount);
        this.amount += inserted;
        transaction.onRollback(() -> this.amount -= inserted);
        return inserted;
    }
}
