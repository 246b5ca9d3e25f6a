// Host stand-in for Minecraft's KeyboardInput: movement input read from the key bindings each tick.
package net.minecraft;

public class class_743 extends class_744 {
    public class_743(class_315 settings) {
    }

    @Override
    public void method_3129(boolean slowDown, float slowDownFactor) {
        field_3905 = (class_315.host$forward.method_1434() ? 1 : 0) - (class_315.host$back.method_1434() ? 1 : 0);
        field_3907 = (class_315.host$left.method_1434() ? 1 : 0) - (class_315.host$right.method_1434() ? 1 : 0);
        field_3904 = class_315.host$jump.method_1434();
        field_3903 = class_315.host$sneak.method_1434();
    }
}
