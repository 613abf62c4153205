/*
 * Moves FE from an AE source into one sink without losing energy: it sizes an offer from the AE
 * above the reserve, stages the insertion, pays for what the sink accepted, and commits only after
 * payment; a failed payment leaves the insertion to roll back on close.
 */
package dev.aefe.bridge;

public final class EnergyTransfer {
    private EnergyTransfer() {
    }

    public static int deliver(
            Source source, Sink sink, int limitFe, double fePerAe, double reserveAe) {
        if (limitFe <= 0
                || !Double.isFinite(fePerAe)
                || fePerAe <= 0.0
                || !Double.isFinite(reserveAe)
                || reserveAe < 0.0) {
            return 0;
        }

        // Asks for the reserve plus the AE worth limitFe, e.g. reserve 100 and limit 1000 FE at 2
        // FE per AE simulates 600 AE; if only 400 is there, spendable is 300 and the offer is 600
        // FE.
        var available = source.simulate(reserveAe + limitFe / fePerAe);
        var spendable = Math.max(0.0, available - reserveAe);
        // Flooring keeps the offer payable, and the long cast lets min cap a very large product at
        // limitFe.
        var offer = (int) Math.min(limitFe, (long) Math.floor(spendable * fePerAe));
        if (offer <= 0) {
            return 0;
        }

        // The insertion is rolled back on close unless it was committed after payment
        try (var insertion = sink.stage(offer)) {
            var accepted = insertion.accepted();
            if (accepted < 0 || accepted > offer) {
                throw new IllegalStateException("Energy handler accepted an invalid amount: " + accepted);
            }
            if (accepted == 0) {
                return 0;
            }

            // Cost follows the accepted amount, not the offer, so a partial acceptance is billed
            // only for what went in.
            var cost = accepted / fePerAe;
            var paid = source.withdraw(cost);
            if (paid < cost) {
                if (paid > 0.0) {
                    source.refund(paid);
                }
                return 0;
            }

            try {
                insertion.commit();
            } catch (RuntimeException exception) {
                source.refund(paid);
                throw exception;
            }
            if (paid > cost) {
                source.refund(paid - cost);
            }
            return accepted;
        }
    }

    @FunctionalInterface
    public interface Sink {
        StagedInsertion stage(int fe);
    }

    public interface StagedInsertion extends AutoCloseable {
        int accepted();

        void commit();

        @Override
        void close();
    }

    public interface Source {
        double simulate(double ae);

        double withdraw(double ae);

        void refund(double ae);
    }
}
