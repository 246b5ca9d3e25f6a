// Host stand-in for Minecraft's BlockPos: integer block coordinates.
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
    public static class_2338 host$of(class_243 pos) {
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }

    public class_2338 method_10093(class_2350 direction) {
        return new class_2338(method_10263 + direction.x, method_10264 + direction.y, method_10260 + direction.z);
    }

    public class_2338 method_10074() {
        return method_10093(class_2350.field_11033);
    }

    public class_2338 method_10084() {
        return method_10093(class_2350.field_11036);
    }

    /** Which face of this block a ray that came from the block at from entered. */
    class_2350 host$faceTowards(class_2338 from) {
        for (class_2350 direction : class_2350.values()) {
            if (method_10093(direction).equals(from)) return direction;
        }
        return from.method_10264 > method_10264 ? class_2350.field_11036 : class_2350.field_11033;
    }
}
