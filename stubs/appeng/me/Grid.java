// Stand-in for AE2: a grid with its services, nodes and stored AE.
package appeng.me;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.networking.GridServices;
import appeng.api.networking.IGrid;
import appeng.api.networking.IGridServiceProvider;
import appeng.api.networking.energy.IEnergyService;

import java.util.List;

import net.minecraft.nbt.CompoundTag;

public final class Grid implements IGrid, IEnergyService {
    private final List<IGridServiceProvider> services = GridServices.createServices(this);
    private final double capacity;
    private double stored;
    public double idlePowerUsage;
    /**
     * Set by hand here; AE2 works out powered from the grid's energy.
     */
    public boolean powered = true;

    public Grid(double capacity, double stored) {
        this.capacity = capacity;
        this.stored = stored;
    }

    public GridNode addNode(GridNode node) {
        node.grid = this;
        services.forEach(service -> service.addNode(node, new CompoundTag()));
        return node;
    }

    public void removeNode(GridNode node) {
        services.forEach(service -> service.removeNode(node));
    }

    public void tick() {
        // Services run only when a test calls tick; AE2 calls them at each server tick end.
        services.forEach(IGridServiceProvider::onServerEndTick);
    }

    public double getStoredPower() {
        return stored;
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
