// Host stand-in for Minecraft's SoundEvents: the vanilla sounds the program names (not played).
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14718 = class_3414.method_47908(new class_2960("block.wood.place"));

    private class_3417() {}
}
