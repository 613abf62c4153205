// Stand-in for Minecraft: a loaded chunk.
package net.minecraft.world.level.chunk;

public class LevelChunk {
}
