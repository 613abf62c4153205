// Stand-in for NeoForge: something that stores FE.
package net.neoforged.neoforge.transfer.energy;

import net.neoforged.neoforge.transfer.transaction.Transaction;

public interface EnergyHandler {
    /** Returns the FE taken. */
    int insert(int amount, Transaction transaction);
}
