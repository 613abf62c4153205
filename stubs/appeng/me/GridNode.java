// Stand-in for AE2: a grid node, owned by a part or block entity, on one grid at a time.
package appeng.me;

import appeng.api.networking.IGrid;
import appeng.api.networking.IGridNode;

public final class GridNode implements IGridNode {
    private final Object owner;
    IGrid grid;
    private boolean active = true;

    public GridNode(Object owner) {
        this.owner = owner;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public Object getOwner() {
        return owner;
    }

    @Override
    public IGrid getGrid() {
        return grid;
    }

    @Override
    public boolean isActive() {
        return active;
    }
}
