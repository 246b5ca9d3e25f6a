// Host stand-in for Minecraft's Window: a 1920x1080 window at GUI scale 3.
package net.minecraft;

public class class_1041 {
    public int method_4486() {
        return 640;
    }

    public int method_4502() {
        return 360;
    }
}
