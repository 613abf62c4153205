/*
 * Mod entry point that registers the server-side config and, once common setup runs, registers
 * FeBridgeService with AE2 as a grid service built for each grid.
 */
package dev.aefe.bridge;

import appeng.api.networking.GridServices;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod(AeFeBridge.MOD_ID)
public final class AeFeBridge {
    public static final String MOD_ID = "ae2_fe_bridge";

    public AeFeBridge(IEventBus modBus, ModContainer container) {
        container.registerConfig(ModConfig.Type.SERVER, BridgeConfig.SPEC);
        modBus.addListener(this::setup);
    }

    private void setup(FMLCommonSetupEvent event) {
        // enqueueWork runs the registration on the main thread rather than during parallel mod
        // setup.
        event.enqueueWork(() -> GridServices.register(FeBridgeService.class, FeBridgeService.class));
    }
}
