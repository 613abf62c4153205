// Stand-in for AE2: CONFIG scales power use by the server's setting.
package appeng.api.config;

public enum PowerMultiplier {
    ONE, CONFIG;

    public double multiplier = 1.0;

    public double multiply(double value) {
        return value * multiplier;
    }
}
