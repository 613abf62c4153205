// Stand-in for AE2: whether a call only asks (SIMULATE) or does it (MODULATE).
package appeng.api.config;

public enum Actionable { MODULATE, SIMULATE }
