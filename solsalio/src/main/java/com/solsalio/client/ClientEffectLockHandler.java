/*
 * Tells, on the client, whether the player has any status effect from one of the crowd-control id
 * sets that EffectLockHandler exposes. Every public check is the same scan in hasAnyEffect, just
 * given a different set, so client and server judge each lock from the same ids.
 */
package com.solsalio.client;

import com.solsalio.api.system.EffectLockHandler;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1293;
import net.minecraft.class_2960;
import net.minecraft.class_746;
import net.minecraft.class_7923;

/**
 * Client-side helpers for checking if a player has crowd-control effects.
 * Server-side enforcement is in {@link EffectLockHandler}.
 */
@Environment(EnvType.CLIENT)
public class ClientEffectLockHandler {

    public static boolean hasStun(class_746 player) {
        return hasAnyEffect(player, EffectLockHandler.getStunEffects());
    }

    public static boolean hasSilence(class_746 player) {
        return hasAnyEffect(player, EffectLockHandler.getSilenceEffects());
    }

    public static boolean hasExhaustion(class_746 player) {
        return hasAnyEffect(player, EffectLockHandler.getExhaustionEffects());
    }

    public static boolean isRooted(class_746 player) {
        return hasAnyEffect(player, EffectLockHandler.getRootEffects());
    }

    public static boolean isDisarmed(class_746 player) {
        return hasAnyEffect(player, EffectLockHandler.getDisarmEffects());
    }

    /**
     * Turns each of the player's active effect instances into its registry id and returns true on
     * the first id found in the set. A null id is skipped, not compared. No active effects or an
     * empty set gives false.
     */
    private static boolean hasAnyEffect(class_746 player, Set<class_2960> effects) {
        for (class_1293 instance : player.method_6026()) {
            class_2960 id = class_7923.field_41174.method_10221(instance.method_5579());
            if (id != null && effects.contains(id)) return true;
        }
        return false;
    }
}
