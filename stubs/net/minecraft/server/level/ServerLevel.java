// Stand-in for Minecraft: a server-side world.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final ServerChunkCache chunkSource = new ServerChunkCache();

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }
}
