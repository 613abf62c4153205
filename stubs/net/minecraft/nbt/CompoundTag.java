// Stand-in for Minecraft: saved data handed to a grid service with a node; nothing here reads it.
package net.minecraft.nbt;

public class CompoundTag {
}
