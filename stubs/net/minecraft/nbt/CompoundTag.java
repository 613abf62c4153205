// Stand-in for Minecraft: saved data; nothing here reads it.
package net.minecraft.nbt;

public class CompoundTag {
}
