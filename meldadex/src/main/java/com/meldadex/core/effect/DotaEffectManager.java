/*
 * Turns a DotaEffectType and a duration in seconds into a vanilla effect instance on a living
 * entity. For server players it also broadcasts the instance through EffectSync. The named helpers
 * are shortcuts that fix the amplifier at 0.
 */
package com.meldadex.core.effect;

import com.meldadex.core.integration.EffectSync;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

public class DotaEffectManager {

    /**
     * Seconds become ticks at 20 per second, truncated toward zero. Example: 1.57 gives 31.4, so
     * 31 ticks, and 0.04 gives 0 ticks.
     */
    public static void applyEffect(class_1309 target, DotaEffectType type, float durationSeconds, int amplifier) {
        class_1291 effect = getEffect(type);
        // When the registered effect field is still null, nothing is applied and nothing is
        // synced.
        if (effect != null) {
            int durationTicks = (int) (durationSeconds * 20);
            class_1293 instance = new class_1293(
                    effect, durationTicks, amplifier, false, true, true);
            target.method_6092(instance);
            // Only server players are broadcast. Other living entities just receive the effect.
            if (target instanceof class_3222 sp) {
                EffectSync.syncEffectToAll(sp, instance);
            }
        }
    }

    public static void applyImmunity(class_1309 target, float durationSeconds) {
        applyEffect(target, DotaEffectType.IMMUNITY, durationSeconds, 0);
    }

    public static void applyStun(class_1309 target, float durationSeconds) {
        applyEffect(target, DotaEffectType.STUN, durationSeconds, 0);
    }

    public static void applySilence(class_1309 target, float durationSeconds) {
        applyEffect(target, DotaEffectType.SILENCE, durationSeconds, 0);
    }

    public static void applyDisarm(class_1309 target, float durationSeconds) {
        applyEffect(target, DotaEffectType.DISARM, durationSeconds, 0);
    }

    public static void applyRoot(class_1309 target, float durationSeconds) {
        applyEffect(target, DotaEffectType.ROOT, durationSeconds, 0);
    }

    public static void applyHex(class_1309 target, float durationSeconds) {
        applyEffect(target, DotaEffectType.HEX, durationSeconds, 0);
    }

    public static void applyBreak(class_1309 target, float durationSeconds) {
        applyEffect(target, DotaEffectType.BREAK, durationSeconds, 0);
    }

    private static class_1291 getEffect(DotaEffectType type) {
        // The switch expression must cover every constant, so adding a DotaEffectType without a
        // case here will not compile. NULLIFIER, HEALING_SALVE, IMMORTALITY and CLARITY have no
        // helper above and are reached only through applyEffect.
        return switch (type) {
            case STUN -> DotaEffects.STUN;
            case SILENCE -> DotaEffects.SILENCE;
            case DISARM -> DotaEffects.DISARM;
            case ROOT -> DotaEffects.ROOT;
            case HEX -> DotaEffects.HEX;
            case BREAK -> DotaEffects.BREAK;
            case IMMUNITY -> DotaEffects.IMMUNITY;
            case NULLIFIER -> DotaEffects.NULLIFIER;
            case HEALING_SALVE -> DotaEffects.HEALING_SALVE;
            case IMMORTALITY -> DotaEffects.IMMORTALITY;
            case CLARITY -> DotaEffects.CLARITY;
        };
    }
}
