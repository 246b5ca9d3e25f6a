// Host stand-in for Minecraft's Blocks: the vanilla blocks the program names, the flat world's ground
// and a log.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10002 = register("redstone_block");
    public static final class_2248 field_10541 = register("nether_wart_block");
    public static final class_2248 field_10219 = register("grass_block");
    public static final class_2248 field_10566 = register("dirt");
    public static final class_2248 field_10253 = register("coarse_dirt");
    public static final class_2248 field_10520 = register("podzol");
    public static final class_2248 field_10402 = register("mycelium");
    public static final class_2248 field_10362 = register("farmland");
    public static final class_2248 field_28685 = register("rooted_dirt");
    public static final class_2248 field_28681 = register("moss_block");
    public static final class_2248 field_10431 = register("oak_log");
    public static final class_2248 field_10340 = register("stone");

    static {
        class_7923.field_41175.host$tag(class_3481.field_15475.id(), new class_2960("oak_log"));
    }

    private class_2246() {}

    private static class_2248 register(String id) {
        // Every block here is built from the same default settings, unlike Minecraft, where each
        // block sets its own hardness, sound and other properties.
        return class_2378.method_10230(class_7923.field_41175, new class_2960(id), new class_2248(class_4970.class_2251.method_9637()));
    }
}
