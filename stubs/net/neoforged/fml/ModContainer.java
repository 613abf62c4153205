// Stand-in for NeoForge's FML: the host's handle on one loaded mod.
package net.neoforged.fml;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        // The stand-in host has no config files: a registered spec is loaded with its defaults at once.
        spec.load();
    }
}
