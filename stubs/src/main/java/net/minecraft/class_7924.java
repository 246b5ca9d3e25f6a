// Host stand-in for Minecraft's RegistryKeys: the keys of the registries looked up by key.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_8110>> field_42534 = class_5321.method_29180(new class_2960("damage_type"));

    private class_7924() {}
}
