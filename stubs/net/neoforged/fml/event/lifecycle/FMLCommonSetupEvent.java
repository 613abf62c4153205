// Stand-in for NeoForge's FML: the setup event posted on the mod bus once every mod is constructed.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
    public void enqueueWork(Runnable work) {
        // The stand-in host is single-threaded, so queued work runs at once.
        work.run();
    }
}
