// Stand-in for AE2: whatever hosts a pattern provider, and the faces it pushes to.
package appeng.helpers.patternprovider;

import java.util.EnumSet;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface PatternProviderLogicHost {
    BlockEntity getBlockEntity();

    EnumSet<Direction> getTargets();
}
