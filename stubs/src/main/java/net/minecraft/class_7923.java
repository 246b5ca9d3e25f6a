// Host stand-in for Minecraft's Registries: the static registries the program reads and fills.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_3414> field_41172 = create("sound_event", null);
    public static final class_2378<class_1291> field_41174 = create("mob_effect", null);
    public static final class_2378<class_2248> field_41175 = create("block", "air");
    public static final class_2378<class_1299<?>> field_41177 = create("entity_type", "pig");
    public static final class_2378<class_1792> field_41178 = create("item", "air");
    public static final class_2378<class_2396<?>> field_41180 = create("particle_type", null);
    public static final class_2378<class_1761> field_44687 = create("item_group", null);

    private class_7923() {}

    private static <T> class_2378<T> create(String id, String defaultId) {
        return new class_2378<>(class_5321.method_29180(new class_2960(id)), defaultId == null ? null : new class_2960(defaultId));
    }
}
