// Stand-in for AE2: the ME controller.
package appeng.blockentity.networking;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ControllerBlockEntity extends BlockEntity {
    public ControllerBlockEntity(BlockPos pos) {
        super(pos);
    }
}
