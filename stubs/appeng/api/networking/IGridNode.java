// Stand-in for AE2: one member of a grid, owned by a part or block entity.
package appeng.api.networking;

public interface IGridNode {
    Object getOwner();

    IGrid getGrid();

    boolean isActive();
}
