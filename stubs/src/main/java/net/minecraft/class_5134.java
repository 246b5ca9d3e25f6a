// Host stand-in for Minecraft's EntityAttributes: the vanilla attributes the program touches.
package net.minecraft;

public final class class_5134 {
    public static final class_1320 field_23716 = register("generic.max_health", 20, 1, 1024);
    public static final class_1320 field_23718 = register("generic.knockback_resistance", 0, 0, 1);
    public static final class_1320 field_23719 = register("generic.movement_speed", 0.7, 0, 1024);
    public static final class_1320 field_23721 = register("generic.attack_damage", 2, 0, 2048);
    public static final class_1320 field_23723 = register("generic.attack_speed", 4, 0, 1024);
    public static final class_1320 field_23724 = register("generic.armor", 0, 0, 30);
    public static final class_1320 field_23725 = register("generic.armor_toughness", 0, 0, 20);

    private class_5134() {}

    /**
     * Builds the attribute without registering it, where Minecraft adds it to the attribute
     * registry under its id.
     */
    private static class_1320 register(String id, double fallback, double min, double max) {
        return new class_1320("attribute.name." + id, fallback, min, max);
    }
}
