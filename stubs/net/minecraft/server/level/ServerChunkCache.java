// Stand-in for Minecraft: every chunk is loaded until the host unloads it.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.level.chunk.LevelChunk;

public final class ServerChunkCache {
    private final Set<List<Integer>> unloaded = new HashSet<>();

    public void unload(int chunkX, int chunkZ) {
        unloaded.add(List.of(chunkX, chunkZ));
    }

    public LevelChunk getChunkNow(int chunkX, int chunkZ) {
        return unloaded.contains(List.of(chunkX, chunkZ)) ? null : new LevelChunk();
    }
}
