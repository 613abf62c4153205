// Stand-in for NeoForge's transfer API: something that stores FE.
package net.neoforged.neoforge.transfer.energy;

import net.neoforged.neoforge.transfer.transaction.Transaction;

public interface EnergyHandler {
    /** Returns the FE taken; the insert is undone if the transaction closes without a commit. */
    int insert(int amount, Transaction transaction);
}
