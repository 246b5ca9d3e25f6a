// Host stand-in for Minecraft's ParticleTypes: the vanilla particles the program names (particles are
// not drawn).
package net.minecraft;

public final class class_2398 {
    /**
     * Each type is built here without the always-show flag, parameter factory or codec that
     * Minecraft's particle types carry.
     */
    public static final class_2396<class_2388> field_11217 = register("block", new class_2396<>());
    public static final class_2396<class_2390> field_11212 = register("dust", new class_2396<>());
    public static final class_2400 field_17909 = register("sonic_boom", new class_2400());
    public static final class_2400 field_11204 = register("cloud", new class_2400());
    public static final class_2400 field_11205 = register("crit", new class_2400());
    public static final class_2400 field_11209 = register("damage_indicator", new class_2400());
    public static final class_2400 field_11227 = register("sweep_attack", new class_2400());
    public static final class_2400 field_11201 = register("heart", new class_2400());
    public static final class_2400 field_11240 = register("flame", new class_2400());

    private class_2398() {}

    private static <T extends class_2396<?>> T register(String id, T type) {
        return class_2378.method_10230(class_7923.field_41180, new class_2960(id), type);
    }
}
