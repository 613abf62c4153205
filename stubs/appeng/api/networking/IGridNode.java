// Stand-in for AE2: a member of a grid.
package appeng.api.networking;

public interface IGridNode {
    Object getOwner();

    IGrid getGrid();

    boolean isActive();
}
