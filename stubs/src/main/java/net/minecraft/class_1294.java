// Host stand-in for Minecraft's StatusEffects: the vanilla effects a command or data pack can name.
package net.minecraft;

/**
 * Only eleven effects are registered here; Minecraft's StatusEffects also has wither, haste,
 * hunger, nausea and the rest.
 */
public final class class_1294 {
    public static final class_1291 field_5904 = register("speed", new class_1291(class_4081.field_18271, 0x33EBFF)
            .method_5566(class_5134.field_23719, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2, class_1322.class_1323.field_6331));
    public static final class_1291 field_5909 = register("slowness", new class_1291(class_4081.field_18272, 0x8BAFE0)
            .method_5566(class_5134.field_23719, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15, class_1322.class_1323.field_6331));
    public static final class_1291 field_5910 = register("strength", new class_1291(class_4081.field_18271, 0xFFC700)
            .method_5566(class_5134.field_23721, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3.0, class_1322.class_1323.field_6328));
    public static final class_1291 field_5911 = register("weakness", new class_1291(class_4081.field_18272, 0x484D48)
            .method_5566(class_5134.field_23721, "22653B89-116E-49DC-9B6B-9971489B5BE5", -4.0, class_1322.class_1323.field_6328));
    public static final class_1291 field_5913 = register("jump_boost", new class_1291(class_4081.field_18271, 0xFDFF84));
    public static final class_1291 field_5924 = register("regeneration", new class_1291(class_4081.field_18271, 0xCD5CAB) {
        @Override
        public boolean method_5552(int duration, int amplifier) {
            int interval = 50 >> amplifier;
            return interval <= 0 || duration % interval == 0;
        }

        @Override
        public void method_5572(class_1309 entity, int amplifier) {
            if (entity.method_6032() < entity.method_6063()) entity.method_6025(1.0F);
        }
    });
    public static final class_1291 field_5899 = register("poison", new class_1291(class_4081.field_18272, 0x87A363) {
        @Override
        public boolean method_5552(int duration, int amplifier) {
            int interval = 25 >> amplifier;
            return interval <= 0 || duration % interval == 0;
        }

        @Override
        public void method_5572(class_1309 entity, int amplifier) {
            if (entity.method_6032() > 1.0F) entity.method_5643(entity.method_48923().host$of("magic", null, null), 1.0F);
        }
    });
    public static final class_1291 field_5907 = register("resistance", new class_1291(class_4081.field_18271, 0x9146F0));
    public static final class_1291 field_5918 = register("fire_resistance", new class_1291(class_4081.field_18271, 0xFF9900));
    public static final class_1291 field_5905 = register("invisibility", new class_1291(class_4081.field_18271, 0xF6F6F6));
    public static final class_1291 field_5912 = register("glowing", new class_1291(class_4081.field_18273, 0x94A061));

    private class_1294() {}

    private static class_1291 register(String id, class_1291 effect) {
        return class_2378.method_10230(class_7923.field_41174, new class_2960(id), effect);
    }
}
