// Stand-in for AE2: a pattern provider block.
package appeng.blockentity.crafting;

import appeng.helpers.patternprovider.PatternProviderLogicHost;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;

public class PatternProviderBlockEntity extends BlockEntity implements PatternProviderLogicHost {
    private final EnumSet<Direction> targets;

    /**
     * Targets are fixed here; AE2 takes them from the block's facing.
     */
    public PatternProviderBlockEntity(BlockPos pos, EnumSet<Direction> targets) {
        super(pos);
        this.targets = targets;
    }

    @Override
    public BlockEntity getBlockEntity() {
        return this;
    }

    @Override
    public EnumSet<Direction> getTargets() {
        return EnumSet.copyOf(targets);
    }
}
