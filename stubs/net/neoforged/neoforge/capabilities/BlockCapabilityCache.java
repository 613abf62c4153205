// Stand-in for NeoForge's capabilities: one capability at one position and side of a server level.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public record BlockCapabilityCache<T, C>(BlockCapability<T, C> capability, ServerLevel level, BlockPos pos, C context) {
    public static <T, C> BlockCapabilityCache<T, C> create(
            BlockCapability<T, C> capability, ServerLevel level, BlockPos pos, C context) {
        return new BlockCapabilityCache<>(capability, level, pos, context);
    }

    public T getCapability() {
        // Asks the level each time, so a machine placed or broken later is seen.
        return level.getCapability(capability, pos, context);
    }
}
