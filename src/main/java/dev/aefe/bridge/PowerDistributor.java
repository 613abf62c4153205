/*
 * Shares a per-tick network FE limit among count machines in two round-robin passes beginning at
 * start, calling deliver with an index and an allowance and returning the total delivered.
 */
package dev.aefe.bridge;

import java.util.function.IntBinaryOperator;

public final class PowerDistributor {
    private PowerDistributor() {
    }

    public static int distribute(
            int count,
            int start,
            int machineLimit,
            int networkLimit,
            IntBinaryOperator deliver) {
        if (count <= 0 || machineLimit <= 0 || networkLimit <= 0) {
            return 0;
        }
        var first = Math.floorMod(start, count);
        var remaining = networkLimit;
        // At least 1, so with more machines than FE each still gets a turn until remaining reaches
        // 0; e.g. a limit of 1000 over 3 machines offers 333 each first, leaving 1 for the second
        // pass.
        var fairShare = Math.max(1, networkLimit / count);
        var sent = new int[count];
        // First pass caps each machine at a fair share, second pass hands out what is left
        for (var pass = 0; pass < 2 && remaining > 0; pass++) {
            for (var offset = 0; offset < count && remaining > 0; offset++) {
                // Long arithmetic avoids int overflow when first plus offset passes
                // Integer.MAX_VALUE.
                var index = (int) (((long) first + offset) % count);
                var allowance = Math.min(remaining, machineLimit - sent[index]);
                if (pass == 0) {
                    allowance = Math.min(allowance, fairShare);
                }
                if (allowance <= 0) {
                    continue;
                }
                var delivered = deliver.applyAsInt(index, allowance);
                if (delivered < 0 || delivered > allowance) {
                    throw new IllegalStateException("Transfer exceeded allowance");
                }
                sent[index] += delivered;
                remaining -= delivered;
            }
        }
        return networkLimit - remaining;
    }
}
