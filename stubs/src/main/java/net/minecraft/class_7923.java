// Host stand-in for Minecraft's Registries: the static registries the program reads and fills.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1291> field_41174 = new class_2378<>(class_5321.method_29180(new class_2960("mob_effect")), null);
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_5321.method_29180(new class_2960("entity_type")), new class_2960("pig"));

    private class_7923() {}
}
