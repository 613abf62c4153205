// Stand-in for NeoForge: posted on the mod bus once every mod is built.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
    public void enqueueWork(Runnable work) {
        // Single-threaded here, so queued work runs at once.
        work.run();
    }
}
