// Stand-in for AE2: a block holding parts, and facades named by the block they show.
package appeng.api.parts;

import appeng.parts.AEBasePart;

import net.minecraft.core.Direction;

public interface IPartHost {
    AEBasePart getPart(Direction side);

    IFacadeContainer getFacadeContainer();

    interface IFacadeContainer {
        String getFacade(Direction side);
    }
}
