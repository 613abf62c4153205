// Stand-in for AE2: a grid node.
package appeng.me;

import appeng.api.networking.IGrid;
import appeng.api.networking.IGridNode;

public final class GridNode implements IGridNode {
    private final Object owner;
    IGrid grid;
    /**
     * Set by hand here, unlike AE2's derived state.
     */
    public boolean active = true;

    public GridNode(Object owner) {
        this.owner = owner;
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
