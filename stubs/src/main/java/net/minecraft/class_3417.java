// Host stand-in for Minecraft's SoundEvents: the vanilla sounds the program names (not played).
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14718 = class_3414.method_47908(new class_2960("block.wood.place"));
    public static final class_6880.class_6883<class_3414> field_15015 = class_7923.field_41172.host$entry(
            class_2378.method_10230(class_7923.field_41172, new class_2960("ui.button.click"), class_3414.method_47908(new class_2960("ui.button.click"))));

    private class_3417() {}
}
