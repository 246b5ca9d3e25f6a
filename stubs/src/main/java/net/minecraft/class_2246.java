// Host stand-in for Minecraft's Blocks: the vanilla blocks the program names.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10002 = register("redstone_block");
    public static final class_2248 field_10541 = register("nether_wart_block");

    private class_2246() {}

    private static class_2248 register(String id) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(id), new class_2248(class_4970.class_2251.method_9637()));
    }
}
