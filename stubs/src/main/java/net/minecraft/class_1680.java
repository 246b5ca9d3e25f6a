// Host stand-in for Minecraft's SnowballEntity as a thrown entity: it moves by its velocity each tick,
// slowed by drag and pulled down by gravity unless it has no gravity.
package net.minecraft;

public class class_1680 extends class_1297 {
    private class_1297 owner;

    public class_1680(class_1299<? extends class_1680> type, class_1937 world) {
        super(type, world);
    }

    public class_1680(class_1299<? extends class_1680> type, double x, double y, double z, class_1937 world) {
        this(type, world);
        method_5814(x, y, z);
    }

    public class_1680(class_1299<? extends class_1680> type, class_1309 owner, class_1937 world) {
        this(type, owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321(), world);
        this.owner = owner;
    }

    public class_1297 method_24921() {
        return owner;
    }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_243 velocity = method_18798();
        method_5814(method_23317() + velocity.field_1352, method_23318() + velocity.field_1351, method_23321() + velocity.field_1350);
        velocity = velocity.method_1021(0.99);
        if (!method_5740()) velocity = velocity.method_1031(0, -0.03, 0);
        method_18799(velocity);
    }
}
