// Stand-in for AE2: ONE leaves AE as it is; CONFIG scales power use by the server's AE2 setting.
package appeng.api.config;

public enum PowerMultiplier {
    ONE, CONFIG;

    /** Only CONFIG's is meant to change, as AE2's power usage setting. */
    public double multiplier = 1.0;

    public double multiply(double value) {
        return value * multiplier;
    }
}
