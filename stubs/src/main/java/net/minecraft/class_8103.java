// Host stand-in for Minecraft's DamageTypeTags, with the vanilla members of each tag.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class class_8103 {
    /** Vanilla tag id to its vanilla damage type ids. */
    public static final Map<String, List<String>> host$VANILLA = new LinkedHashMap<>();
    public static final class_6862<class_8110> field_42239 = of("bypasses_armor", "cramming", "drown", "fall",
            "fly_into_wall", "freeze", "generic_kill", "indirect_magic", "magic", "out_of_world", "starve", "sonic_boom", "wither");
    public static final class_6862<class_8110> field_42241 = of("bypasses_invulnerability", "out_of_world", "generic_kill");
    public static final class_6862<class_8110> field_42242 = of("bypasses_cooldown");
    public static final class_6862<class_8110> field_42243 = of("bypasses_effects", "starve");
    public static final class_6862<class_8110> field_42244 = of("bypasses_resistance", "out_of_world", "generic_kill");
    public static final class_6862<class_8110> field_42245 = of("bypasses_enchantments", "sonic_boom");
    public static final class_6862<class_8110> field_42246 = of("is_fire", "in_fire", "on_fire", "lava");
    public static final class_6862<class_8110> field_42247 = of("is_projectile", "arrow", "mob_projectile", "thrown");
    public static final class_6862<class_8110> field_42248 = of("witch_resistant_to", "magic", "indirect_magic", "sonic_boom", "thorns");
    public static final class_6862<class_8110> field_42249 = of("is_explosion", "explosion", "player_explosion");
    public static final class_6862<class_8110> field_42250 = of("is_fall", "fall");
    public static final class_6862<class_8110> field_42251 = of("is_drowning", "drown");
    public static final class_6862<class_8110> field_42252 = of("is_freezing", "freeze");

    private class_8103() {}

    private static class_6862<class_8110> of(String id, String... members) {
        // Minecraft's DamageTypeTags only makes tag keys, whose members come from data packs; this
        // stub also records member ids in this map.
        host$VANILLA.put(id, List.of(members));
        return class_6862.method_40092(class_7924.field_42534, new class_2960(id));
    }
}
