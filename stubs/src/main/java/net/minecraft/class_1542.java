// Host stand-in for Minecraft's ItemEntity: a dropped stack that falls to the ground.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.field_6052, world);
        this.stack = stack;
        method_5814(x, y, z);
    }

    public class_1799 method_6983() {
        return stack;
    }

    @Override
    public class_2561 method_5477() {
        return stack.method_7964();
    }

    /**
     * Unlike vanilla: no pickup, merging, despawning or bounce; landing zeroes vertical speed.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        host$move(method_18798());
        class_243 v = method_18798();
        method_18800(v.field_1352 * 0.98, method_24828() ? 0 : v.field_1351 * 0.98 - 0.04, v.field_1350 * 0.98);
    }
}
