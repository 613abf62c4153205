// Stand-in for NeoForge: the host's handle on one mod.
package net.neoforged.fml;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        // No config files here: the spec loads with its defaults.
        spec.load();
    }
}
