// Host stand-in for Minecraft's DamageSources: makes sources of the vanilla damage types of a world.
package net.minecraft;

public class class_8109 {
    private final class_2378<class_8110> registry;

    public class_8109(class_5455 registryManager) {
        this.registry = registryManager.method_30530(class_7924.field_42534);
    }

    /** A source of the vanilla type id with its direct source and attacker. */
    public class_1282 host$of(String id, class_1297 source, class_1297 attacker) {
        return new class_1282(registry.method_40290(class_5321.method_29179(class_7924.field_42534, new class_2960(id))),
                source, attacker);
    }

    public class_1282 method_48812(class_1309 attacker) {
        return host$of("mob_attack", attacker, attacker);
    }
}
