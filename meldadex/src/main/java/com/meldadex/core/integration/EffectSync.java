package com.meldadex.core.integration;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_2718;
import net.minecraft.class_2783;
import net.minecraft.class_3222;

/**
 * Helper class for syncing effects to other players
 */
public class EffectSync {
    
    /**
     * Sync an effect to all nearby players (within 64 blocks)
     */
    public static void syncEffectToAll(class_3222 player, class_1293 instance) {
        // Players in the same level
        for (class_3222 otherPlayer : player.method_51469().method_18456()) {
            // Only other players in the same level within 64 blocks straight-line distance are
            // told. The player themselves is skipped.
            if (otherPlayer != player && otherPlayer.method_5739(player) <= 64) {    // distanceTo()
            // The packet carries this player's entity id, so each receiver applies the effect to
            // that entity.
            otherPlayer.field_13987.method_14364(    // connection, send()
                    new class_2783(player.method_5628(), instance)    // effect update packet
                );
            }
        }
    }
    
    /**
     * Sync effect removal to all nearby players
     */
    public static void syncEffectRemovalToAll(class_3222 player, class_1291 effect) {
        // Players in the same level
        for (class_3222 otherPlayer : player.method_51469().method_18456()) {
            // Uses the same range rule as syncEffectToAll. A viewer who has since moved beyond 64
            // blocks gets no removal.
            if (otherPlayer != player && otherPlayer.method_5739(player) <= 64) {    // distanceTo()
            otherPlayer.field_13987.method_14364(    // connection, send()
                    new class_2718(player.method_5628(), effect)    // effect removal packet
                );
            }
        }
    }
}
