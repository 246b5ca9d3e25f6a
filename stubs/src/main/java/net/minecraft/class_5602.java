// Host stand-in for Minecraft's EntityModelLayers.
package net.minecraft;

public final class class_5602 {
    public static final class_5601 field_27559 = new class_5601(new class_2960("elytra"), "main");

    private class_5602() {}
}
