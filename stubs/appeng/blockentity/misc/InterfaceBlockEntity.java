// Stand-in for AE2: an ME interface block.
package appeng.blockentity.misc;

import appeng.helpers.InterfaceLogicHost;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class InterfaceBlockEntity extends BlockEntity implements InterfaceLogicHost {
    public InterfaceBlockEntity(BlockPos pos) {
        super(pos);
    }
}
