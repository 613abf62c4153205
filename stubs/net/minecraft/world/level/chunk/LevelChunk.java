// Stand-in for Minecraft: a loaded chunk; nothing here reads its contents.
package net.minecraft.world.level.chunk;

public class LevelChunk {
}
