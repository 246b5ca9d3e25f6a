package com.solsalio.api.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Maps status effect IDs to model colors.
 */
public class ColorByEffectRegistry {

    /**
     * Keyed by effect registry id. Registering the same id again overwrites the earlier color.
     */
    private static final Map<class_2960, ModelColor> COLORS = new HashMap<>();

    public static void register(class_2960 effectId, ModelColor color) {
        COLORS.put(effectId, color);
    }

    /** Returns the color for the first recognized effect on the player, or null. */
    public static ModelColor getColorForPlayer(class_1657 player) {
        // The first match in the effect collection's iteration order wins, so with several mapped
        // effects the result follows that order.
        for (class_1293 effect : player.method_6026()) {
            // Effects without a registry id are skipped.
            class_2960 id = class_7923.field_41174.method_10221(effect.method_5579());
            if (id != null) {
                ModelColor c = COLORS.get(id);
                if (c != null) return c;
            }
        }
        return null;
    }

    public static ModelColor get(class_2960 effectId) {
        return COLORS.get(effectId);
    }
}
