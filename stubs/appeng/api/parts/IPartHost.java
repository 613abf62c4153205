// Stand-in for AE2: a block that holds parts on its faces.
package appeng.api.parts;

import appeng.parts.AEBasePart;

import net.minecraft.core.Direction;

public interface IPartHost {
    AEBasePart getPart(Direction side);

    IFacadeContainer getFacadeContainer();
}
