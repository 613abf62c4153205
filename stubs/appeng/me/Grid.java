// Stand-in for AE2: a grid as the host builds it, with its services, its nodes and its stored AE.
package appeng.me;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.networking.GridServices;
import appeng.api.networking.IGrid;
import appeng.api.networking.IGridService;
import appeng.api.networking.IGridServiceProvider;
import appeng.api.networking.energy.IEnergyService;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;

public final class Grid implements IGrid, IEnergyService {
    private final List<IGridService> services = GridServices.createServices(this);
    private final double capacity;
    private double stored;
    private double idlePowerUsage;
    private boolean powered = true;

    public Grid(double capacity, double stored) {
        this.capacity = capacity;
        this.stored = stored;
    }

    public GridNode addNode(GridNode node) {
        node.grid = this;
        eachProvider(provider -> provider.addNode(node, new CompoundTag()));
        return node;
    }

    public void removeNode(GridNode node) {
        eachProvider(provider -> provider.removeNode(node));
    }

    public void tick() {
        eachProvider(IGridServiceProvider::onServerEndTick);
    }

    private void eachProvider(Consumer<IGridServiceProvider> call) {
        for (var service : services) {
            if (service instanceof IGridServiceProvider provider) {
                call.accept(provider);
            }
        }
    }

    public double getStoredPower() {
        return stored;
    }

    public void setPowered(boolean powered) {
        this.powered = powered;
    }

    public void setIdlePowerUsage(double idlePowerUsage) {
        this.idlePowerUsage = idlePowerUsage;
    }

    @Override
    public IEnergyService getEnergyService() {
        return this;
    }

    @Override
    public boolean isNetworkPowered() {
        return powered;
    }

    @Override
    public double getIdlePowerUsage() {
        return idlePowerUsage;
    }

    @Override
    public double extractAEPower(double amount, Actionable mode, PowerMultiplier multiplier) {
        var extracted = Math.min(multiplier.multiply(amount), stored);
        if (mode == Actionable.MODULATE) {
            stored -= extracted;
        }
        return extracted / multiplier.multiplier;
    }

    @Override
    public double injectPower(double amount, Actionable mode) {
        var accepted = Math.min(amount, capacity - stored);
        if (mode == Actionable.MODULATE) {
            stored += accepted;
        }
        return amount - accepted;
    }
}
