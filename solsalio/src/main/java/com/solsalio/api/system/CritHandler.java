/*
 * Decides on each attack whether one of the attacker's hero passives lands a critical strike, and
 * returns the damage multiplier. checkCrit reads the hero from the player component and gives up
 * under exhaustion, which it checks through EffectLockHandler. It then scans the attack-triggered
 * passives in list order. The first one that is off cooldown and wins its roll starts its crit
 * cooldown, plays its sound, bursts particles at the target and returns its bonus. Crit cooldowns
 * share the player's cooldown store, offset from the ability slots.
 */
package com.solsalio.api.system;

import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;
import com.solsalio.api.registry.AbilityEntry;
import com.solsalio.api.registry.CritData;
import com.solsalio.api.registry.HeroEntry;
import com.solsalio.api.registry.HeroRegistry;

import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

/**
 * Handles critical strike processing for hero passive abilities.
 */
public class CritHandler {

    /**
     * Roll a crit for the attacker hitting the target.
     * Returns the damage multiplier (1.0 = no crit, >1.0 = crit bonus).
     */
    public static float checkCrit(class_3222 attacker, class_1309 target) {
        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(attacker);
        String heroId = comp.getHeroId();

        // The human id has no hero entry, so it never crits.
        if (heroId.equals("human")) return 1.0f;

        HeroEntry hero = HeroRegistry.get(heroId);
        if (hero == null) return 1.0f;

        // Cannot trigger passives under Exhaustion
        if (hasExhaustion(attacker)) return 1.0f;

        // Only the first passive that passes every check crits; later passives are not rolled, and
        // their cooldowns stay as they are.
        for (int i = 0; i < hero.abilities().size(); i++) {
            AbilityEntry ability = hero.abilities().get(i);
            if (!ability.flags().isPassive()) continue;
            if (!ability.execution().trigger().equals("attack_target")) continue;
            if (ability.crit() == null || ability.crit().chance() <= 0) continue;

            CritData crit = ability.crit();
            // Crit cooldowns live at 100 plus the ability index, so ability 2 uses slot 102 and
            // its own ability cooldown at slot 2 is untouched.
            int critCdSlot = 100 + i;
            if (comp.getCooldown(critCdSlot) > 0) continue;

            // Roll the crit
            if (attacker.method_6051().method_43057() > crit.chance()) continue;

            // Crit triggered
            comp.setCooldown(critCdSlot, crit.cooldown());

            // Play crit sound
            if (crit.sound() != null && !crit.sound().isEmpty()) {
                playCritSound(attacker, crit.sound());
            }

            // Spawn crit particles around the target
            spawnCritParticles(target);

            // A damageBonus of 0.5 gives a multiplier of 1.5.
            return 1.0f + crit.damageBonus();
        }

        return 1.0f;
    }

    /**
     * Spawn big dramatic crit particles around the target.
     */
    private static void spawnCritParticles(class_1309 target) {
        // Particles are only sent when the target's world is of the server level type; otherwise
        // nothing spawns. The burst is centred one block above the target's position.
        if (target.method_37908() instanceof class_3218 level) {
            double x = target.method_23317();
            double y = target.method_23318() + 1.0;
            double z = target.method_23321();

            // Block particle burst
            level.method_14199(
                new class_2388(class_2398.field_11217, class_2246.field_10002.method_9564()),
                x, y, z, 50, 0.4, 0.4, 0.4, 0.15);

            // Second block particle layer
            level.method_14199(
                new class_2388(class_2398.field_11217, class_2246.field_10541.method_9564()),
                x, y, z, 75, 0.3, 0.3, 0.3, 0.08);

            // Third particle layer
            level.method_14199(class_2398.field_11209, x, y, z, 5, 0.2, 0.2, 0.2, 0.08);

            // Impact particles
            level.method_14199(class_2398.field_11227, x, y, z, 3, 0.4, 0.4, 0.4, 0);
        }
    }

    private static boolean hasExhaustion(class_3222 player) {
        return EffectLockHandler.hasExhaustion(player);
    }

    /**
     * Any exception while building the id or playing the sound is swallowed, so a bad sound id
     * only costs the sound and checkCrit still returns its bonus.
     */
    private static void playCritSound(class_3222 player, String soundId) {
        try {
            class_2960 loc = new class_2960(soundId);
            class_3414 sound = class_3414.method_47908(loc);
            player.method_37908().method_43128(
                    null, player.method_23317(), player.method_23318(), player.method_23321(),
                    sound, class_3419.field_15248, 0.4f, 1.0f);
        } catch (Exception ignored) {}
    }
}
