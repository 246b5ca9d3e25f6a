// Host stand-in for Minecraft's PigEntity.
package net.minecraft;

public class class_1452 extends class_1308 {
    public class_1452(class_1299<? extends class_1452> type, class_1937 world) {
        // Sets two attribute base values and the health in the constructor, whereas Minecraft
        // gives a pig its attributes from registered defaults.
        super(type, world);
        method_5996(class_5134.field_23716).method_6192(10.0);
        method_5996(class_5134.field_23719).method_6192(0.25);
        method_6033(10.0F);
    }
}
