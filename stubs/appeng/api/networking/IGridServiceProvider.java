// Stand-in for AE2: what a grid calls on its services.
package appeng.api.networking;

import net.minecraft.nbt.CompoundTag;

public interface IGridServiceProvider {
    void addNode(IGridNode node, CompoundTag savedData);

    void removeNode(IGridNode node);

    void onServerEndTick();
}
