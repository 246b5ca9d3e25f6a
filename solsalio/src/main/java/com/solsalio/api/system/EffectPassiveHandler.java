package com.solsalio.api.system;

import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;
import com.solsalio.api.registry.AbilityEntry;
import com.solsalio.api.registry.EffectData;
import com.solsalio.api.registry.HeroEntry;
import com.solsalio.api.registry.HeroRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_2394;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * Ticks passive abilities that apply status effects.
 * Uses heartbeat logic: effect is applied every `interval` ticks while the
 * passive is "running" (condition is true).
 */
public class EffectPassiveHandler {

    // Per-player, per-ability counter for heartbeat interval tracking
    private static final Map<UUID, Map<Integer, Integer>> effectTickCounter = new HashMap<>();

    /**
     * Called every server tick per player. Iterates over hero passives and
     * applies status effects based on conditions.
     */
    public static void tick(class_3222 player) {
        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);
        String heroId = comp.getHeroId();
        if (heroId.equals("human")) return;

        HeroEntry hero = HeroRegistry.get(heroId);
        if (hero == null) return;

        // Counters are keyed by player UUID, then by ability index. They are kept if the hero or
        // its ability order changes.
        Map<Integer, Integer> counters = effectTickCounter.computeIfAbsent(player.method_5667(), k -> new HashMap<>());

        for (int i = 0; i < hero.abilities().size(); i++) {
            AbilityEntry ability = hero.abilities().get(i);
            if (!ability.flags().isPassive()) continue;
            EffectData effect = ability.effect();
            // Passives without an effect id are skipped before any counter work.
            if (effect == null || effect.effectId().isEmpty()) continue;

            // Exhaustion block: if this effect is blocked by exhaustion, skip it entirely
            if (effect.blockedByExhaustion() && EffectLockHandler.hasExhaustion(player)) continue;

            boolean shouldApply = shouldApply(player, ability, effect, comp);

            // A counter only advances while the condition holds. When the condition stops, the
            // count is kept, not reset, so the next run can fire early.
            if (shouldApply) {
                int counter = counters.getOrDefault(i, 0) + 1;
                // Fires on the interval-th true tick, then restarts. An interval of 20 applies
                // once per 20 ticks; 0 or 1 applies every tick.
                if (counter >= effect.interval()) {
                    counter = 0;
                    applyEffect(player, effect);
                }
                counters.put(i, counter);
            }
        }
    }

    /**
     * Unknown condition strings yield false, so that passive never applies.
     */
    private static boolean shouldApply(class_3222 player, AbilityEntry ability, EffectData effect, SolsalioPlayerComponent comp) {
        return switch (effect.condition()) {
            case "always" -> true;
            case "no_effect" -> {
                // Apply when self does NOT have the specified effect
                class_2960 effectId = new class_2960(effect.effectId());
                var mobEffect = class_7923.field_41174.method_10223(effectId);
                yield mobEffect != null && !player.method_6059(mobEffect);
            }
            case "cooldown" -> {
                // Finds the ability by id and reads its cooldown by list position. The first match
                // wins; a missing id gives false.
                if (effect.cooldownAbilityId().isEmpty()) yield false;
                // Apply when the given ability's cooldown > 0
                String heroId = comp.getHeroId();
                HeroEntry hero = HeroRegistry.get(heroId);
                if (hero == null) yield false;
                for (int j = 0; j < hero.abilities().size(); j++) {
                    if (hero.abilities().get(j).id().equals(effect.cooldownAbilityId())) {
                        yield comp.getCooldown(j) > 0;
                    }
                }
                yield false;
            }
            case "low_hp" -> {
                // Fraction of max health, compared inclusively. For example, 6 of 20 is 0.3 and
                // passes a 0.3 threshold.
                float hpPercent = player.method_6032() / player.method_6063();
                yield hpPercent <= effect.lowHpThreshold();
            }
            default -> false;
        };
    }

    private static void applyEffect(class_3222 player, EffectData effect) {
        class_2960 effectId = new class_2960(effect.effectId());
        var mobEffect = class_7923.field_41174.method_10223(effectId);
        // An id with no registered effect is ignored, and no particles are spawned either.
        if (mobEffect == null) return;

        player.method_6092(new class_1293(
            mobEffect,
            effect.duration(),
            effect.amplifier(),
            false,  // ambient
            false,  // showParticles — false, we spawn custom ones
            !effect.hidden()    // showIcon
        ));

        // Spawn custom particle if defined
        if (!effect.particle().isEmpty() && player.method_37908() instanceof class_3218 level) {
            class_2960 particleLoc = new class_2960(effect.particle());
            var particleType = class_7923.field_41180.method_10223(particleLoc);
            // Only parameterless particle types can be spawned directly
            if (particleType instanceof class_2394 particleEffect) {
                level.method_14199(particleEffect,
                    player.method_23317(), player.method_23318() + 1, player.method_23321(),
                    10, 0.5, 0.5, 0.5, 0.05);
            }
        }
    }
}
