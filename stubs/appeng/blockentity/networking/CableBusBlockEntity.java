// Stand-in for AE2: a block with a cable, parts on its faces, and facades.
package appeng.blockentity.networking;

import appeng.api.parts.IPartHost;
import appeng.parts.AEBasePart;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;

public class CableBusBlockEntity extends BlockEntity implements IPartHost {
    private final Map<Direction, AEBasePart> parts = new HashMap<>();
    private final Map<Direction, String> facades = new EnumMap<>(Direction.class);

    public CableBusBlockEntity(BlockPos pos) {
        super(pos);
    }

    /** Puts part on a face, or in the centre, as the cable, when side is null. */
    public <P extends AEBasePart> P addPart(Direction side, P part) {
        parts.put(side, part);
        part.setHost(this, side);
        return part;
    }

    public void setFacade(Direction side, String block) {
        facades.put(side, block);
    }

    @Override
    public AEBasePart getPart(Direction side) {
        return parts.get(side);
    }

    @Override
    public IPartHost.IFacadeContainer getFacadeContainer() {
        return facades::get;
    }
}
