// Stand-in for NeoForge: one capability at one position and side.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public record BlockCapabilityCache<T, C>(BlockCapability<T, C> capability, ServerLevel level, BlockPos pos, C context) {
    public static <T, C> BlockCapabilityCache<T, C> create(
            BlockCapability<T, C> capability, ServerLevel level, BlockPos pos, C context) {
        return new BlockCapabilityCache<>(capability, level, pos, context);
    }

    public T getCapability() {
        // Asks each time, so a machine placed or broken later is seen.
        return level.getCapability(capability, pos, context);
    }
}
