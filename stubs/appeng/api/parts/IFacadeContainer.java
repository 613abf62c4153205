// Stand-in for AE2: the facades on a part host's faces, each named by the block it shows.
package appeng.api.parts;

import net.minecraft.core.Direction;

public interface IFacadeContainer {
    String getFacade(Direction side);
}
