// Stand-in for NeoForge: config kinds.
package net.neoforged.fml.config;

public final class ModConfig {
    public enum Type { SERVER }

    private ModConfig() {
    }
}
