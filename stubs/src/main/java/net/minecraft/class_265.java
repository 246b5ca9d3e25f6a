// Host stand-in for Minecraft's VoxelShape: a box within a block.
package net.minecraft;

public record class_265(class_238 box) {
}
