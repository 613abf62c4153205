/*
 * Holds the server config spec and its values, built once in a static initializer; FeBridgeService
 * reads each value on every tick, and the five booleans switch the bridge as a whole and each kind
 * of source host on or off.
 */
package dev.aefe.bridge;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class BridgeConfig {
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.BooleanValue ENABLED;
    public static final ModConfigSpec.BooleanValue CABLES;
    public static final ModConfigSpec.BooleanValue BUSES;
    public static final ModConfigSpec.BooleanValue PROVIDERS;
    public static final ModConfigSpec.BooleanValue INTERFACES;
    public static final ModConfigSpec.IntValue MACHINE_LIMIT;
    public static final ModConfigSpec.IntValue NETWORK_LIMIT;
    public static final ModConfigSpec.DoubleValue RESERVE_AE;
    public static final ModConfigSpec.IntValue RESERVE_TICKS;

    static {
        var builder = new ModConfigSpec.Builder();
        ENABLED = builder.comment("Enable automatic FE delivery from ME network power.").define("enabled", true);
        CABLES = builder.define("powerThroughCables", true);
        BUSES = builder.comment("Import, export and storage buses.").define("powerThroughBuses", true);
        PROVIDERS = builder.define("powerThroughPatternProviders", true);
        INTERFACES = builder.define("powerThroughInterfaces", true);
        // Applied per Machine, so all grid endpoints feeding the same block share this cap within
        // one tick.
        MACHINE_LIMIT = builder
                .comment("Maximum FE per machine per server tick, across all touching endpoints on a grid.")
                .defineInRange("maxFePerMachinePerTick", 65_536, 1, Integer.MAX_VALUE);
        NETWORK_LIMIT = builder
                .comment("Maximum FE delivered by one ME grid per server tick.")
                .defineInRange("maxFePerNetworkPerTick", 1_048_576, 1, Integer.MAX_VALUE);
        // The upper bound keeps the reserve finite, which EnergyTransfer.deliver requires before
        // it moves any energy.
        RESERVE_AE = builder
                .comment("Minimum AE kept for normal network operation. Small networks may need this lowered.")
                .defineInRange("minimumReserveAe", 100.0, 0.0, 1.0e12);
        // Multiplied by the grid's idle usage after PowerMultiplier.CONFIG; e.g. 8 AE/t over 20
        // ticks reserves 160 AE, which beats the default 100.
        RESERVE_TICKS = builder
                .comment("Also reserve this many ticks of current idle/channel power; the larger reserve wins.")
                .defineInRange("reserveNetworkTicks", 20, 0, 12_000);
        // SPEC is built after every define call, since a value defined later would be absent from
        // it.
        SPEC = builder.build();
    }

    private BridgeConfig() {}
}
