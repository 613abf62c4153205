// Stand-in for AE2: ask only, or do it.
package appeng.api.config;

public enum Actionable { MODULATE, SIMULATE }
