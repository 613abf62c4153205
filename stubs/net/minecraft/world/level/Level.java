// Stand-in for Minecraft: block entities and machines by position; a plain Level is a client's.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class Level {
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<List<Object>, Object> capabilities = new HashMap<>();

    public <E extends BlockEntity> E setBlockEntity(E entity) {
        entity.setLevel(this);
        blockEntities.put(entity.getBlockPos(), entity);
        return entity;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** The block at pos offers value on every side. */
    public <T, V extends T> V setCapability(BlockCapability<T, ?> capability, BlockPos pos, V value) {
        capabilities.put(List.of(capability, pos), value);
        return value;
    }

    @SuppressWarnings("unchecked")
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return (T) capabilities.get(List.of(capability, pos));
    }
}
