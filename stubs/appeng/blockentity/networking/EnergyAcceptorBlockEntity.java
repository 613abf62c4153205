// Stand-in for AE2: the energy acceptor.
package appeng.blockentity.networking;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class EnergyAcceptorBlockEntity extends BlockEntity {
    public EnergyAcceptorBlockEntity(BlockPos pos) {
        super(pos);
    }
}
