// Stand-in for AE2: hosts a pattern provider.
package appeng.helpers.patternprovider;

import java.util.EnumSet;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface PatternProviderLogicHost {
    BlockEntity getBlockEntity();

    EnumSet<Direction> getTargets();
}
