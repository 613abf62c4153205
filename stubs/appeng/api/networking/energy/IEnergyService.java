// Stand-in for AE2: a grid's stored AE.
package appeng.api.networking.energy;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;

public interface IEnergyService {
    boolean isNetworkPowered();

    double getIdlePowerUsage();

    /** Returns the AE taken, at most amount. */
    double extractAEPower(double amount, Actionable mode, PowerMultiplier multiplier);

    /** Returns the AE that did not fit. */
    double injectPower(double amount, Actionable mode);
}
