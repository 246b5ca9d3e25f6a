// Host stand-in for Minecraft's VoxelShapes.
package net.minecraft;

public final class class_259 {
    private class_259() {}

    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) {
        // Swapped bounds are sorted by class_238 here, where Minecraft throws
        // IllegalArgumentException.
        return new class_265(new class_238(x1, y1, z1, x2, y2, z2));
    }
}
