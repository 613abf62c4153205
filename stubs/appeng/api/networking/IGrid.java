// Stand-in for AE2: an ME grid.
package appeng.api.networking;

import appeng.api.networking.energy.IEnergyService;

public interface IGrid {
    IEnergyService getEnergyService();
}
