// Stand-in for AE2: a part of a cable bus block.
package appeng.parts;

import appeng.api.parts.IPartHost;
import appeng.blockentity.networking.CableBusBlockEntity;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class AEBasePart {
    private CableBusBlockEntity host;
    private Direction side;

    public void setHost(CableBusBlockEntity host, Direction side) {
        this.host = host;
        this.side = side;
    }

    public IPartHost getHost() {
        return host;
    }

    public Direction getSide() {
        return side;
    }

    public BlockEntity getBlockEntity() {
        return host;
    }
}
