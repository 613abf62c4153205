/*
 * Checks EnergyTransfer.deliver, PowerDistributor.distribute and BridgeHosts.kind directly,
 * without a grid. store is a Source over the stored field, and payCap lets withdraw pay less than
 * simulate promised. deliver joins store to FeBridgeService.stage on an FE handler. Tests check
 * the returned amount and that stored is back at 1,000 AE whenever nothing may be paid.
 */
package dev.aefe.bridge;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import appeng.blockentity.crafting.PatternProviderBlockEntity;
import appeng.helpers.InterfaceLogicHost;

import com.glodblock.github.extendedae.common.parts.base.PartSpecialStorageBus;

import java.util.function.IntBinaryOperator;

import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.energy.SimpleEnergyHandler;
import org.junit.jupiter.api.Test;

/** The public calls and the rules the jobs rest on. */
class BridgeRulesTest {
    private double stored = 1_000;
    /** The most AE one withdraw pays. */
    private double payCap = Double.MAX_VALUE;
    /**
     * simulate ignores payCap, so with a low payCap the amount simulate promised exceeds what
     * withdraw pays, which drives the short-payment path.
     */
    private final EnergyTransfer.Source store = new EnergyTransfer.Source() {
        @Override
        public double simulate(double ae) {
            return Math.min(ae, stored);
        }

        @Override
        public double withdraw(double ae) {
            var paid = Math.min(Math.min(ae, stored), payCap);
            stored -= paid;
            return paid;
        }

        @Override
        public void refund(double ae) {
            stored += ae;
        }
    };
    private final SimpleEnergyHandler battery = new SimpleEnergyHandler(1_000);

    /**
     * Arguments pass through in the order FE limit, FE per AE, reserve AE.
     */
    private int deliver(EnergyHandler sink, int limitFe, double fePerAe, double reserveAe) {
        return EnergyTransfer.deliver(store, offered -> FeBridgeService.stage(sink, offered), limitFe, fePerAe, reserveAe);
    }

    /**
     * Both a pattern provider and an interface host, to see which kind wins; only its Class is
     * used, so it stays abstract.
     */
    private abstract static class ProviderAndInterface extends PatternProviderBlockEntity implements InterfaceLogicHost {
        ProviderAndInterface() {
            super(null, null);
        }
    }

    @Test
    void deliverGivesNothingForBadArgumentsAndThrowsForInvalidAcceptance() {
        // A negative reserve must give 0 FE.
        assertEquals(0, deliver(battery, 10, 2.0, -1.0));
        // A handler taking a negative amount, or more than it was offered, must make deliver
        // throw.
        assertThrows(IllegalStateException.class, () -> deliver((amount, transaction) -> -1, 10, 2.0, 0.0));
        assertThrows(IllegalStateException.class, () -> deliver((amount, transaction) -> amount + 1, 10, 2.0, 0.0));
        // Stored is still 1,000 after all three calls, including the two that threw.
        assertEquals(1_000, stored);
    }

    @Test
    void deliverRollsBackShortPaymentAndRefundsFailedCommit() {
        // 100 FE at 2 FE per AE needs 50 AE but withdraw pays only 20; the test expects 0 FE
        // delivered and the 20 AE back.
        payCap = 20;
        assertEquals(0, deliver(battery, 100, 2.0, 0.0));
        assertEquals(0, battery.getAmount());
        assertEquals(1_000, stored);
        payCap = Double.MAX_VALUE;
        // A handler that closes the transaction makes the commit fail.
        assertThrows(IllegalStateException.class, () -> deliver((amount, transaction) -> {
            transaction.close();
            return amount;
        }, 100, 2.0, 0.0));
        // The failed commit must not keep the AE paid for it.
        assertEquals(1_000, stored);
    }

    @Test
    void distributeGivesNothingForZeroesAndOneEachWhenMachinesOutnumberTheLimit() {
        IntBinaryOperator all = (index, allowance) -> allowance;
        // Each call has a zero in a different argument, and all three must give 0.
        assertEquals(0, PowerDistributor.distribute(0, 0, 1, 1, all) + PowerDistributor.distribute(1, 0, 0, 1, all)
                + PowerDistributor.distribute(1, 0, 1, 0, all));
        var sent = new int[5];
        // A total of 3 over 5 machines gives one each to three machines; a start of 7 wraps to
        // index 2, so indices 2, 3 and 4.
        assertEquals(3, PowerDistributor.distribute(5, 7, 10, 3, (index, allowance) -> sent[index] += allowance));
        assertArrayEquals(new int[] {0, 0, 1, 1, 1}, sent);
        // A consumer taking more than its allowance, or a negative amount, must make distribute
        // throw.
        assertThrows(IllegalStateException.class,
                () -> PowerDistributor.distribute(1, 0, 10, 10, (index, allowance) -> allowance + 1));
        assertThrows(IllegalStateException.class, () -> PowerDistributor.distribute(1, 0, 10, 10, (index, allowance) -> -1));
    }

    @Test
    void kindTakesTheFirstMatchInOrder() {
        // Provider is tested before interface, so the class that is both counts as a provider.
        assertEquals(BridgeHosts.Kind.PROVIDER, BridgeHosts.kind(ProviderAndInterface.class));
        assertEquals(BridgeHosts.Kind.NONE, BridgeHosts.kind(InterfaceLogicHost.class));
        // The add-on's storage bus counts as a bus.
        assertEquals(BridgeHosts.Kind.BUS, BridgeHosts.kind(PartSpecialStorageBus.class));
    }
}
