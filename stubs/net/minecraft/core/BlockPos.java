// Stand-in for Minecraft: a block position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    public BlockPos relative(Direction side) {
        return new BlockPos(x + side.stepX, y + side.stepY, z + side.stepZ);
    }
}
