/*
 * Hooks two Fabric events so that heroes with an elytra passive can glide and avoid certain
 * damage. Both callbacks call hasElytraPower. It looks up the player's current hero on every call
 * and scans its abilities for a passive with the elytra trigger. No state is cached, so switching
 * heroes takes effect at once.
 */
package com.solsalio.api.system;

import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;
import com.solsalio.api.registry.AbilityEntry;
import com.solsalio.api.registry.HeroEntry;
import com.solsalio.api.registry.HeroRegistry;

import net.fabricmc.fabric.api.entity.event.v1.EntityElytraEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1657;
import net.minecraft.class_8103;

/**
 * Registers Elytra-related event hooks for hero passives.
 */
public class ElytraHandler {

    public static void register() {
        // 1. Allow players to have the Elytra flying state
        EntityElytraEvents.CUSTOM.register((entity, tickElytra) -> {
            if (entity instanceof class_1657 player) {
                // Returning true lets this player use the elytra flying state; other entities are
                // refused here.
                return hasElytraPower(player);
            }
            return false;
        });

        // 2. Block tagged damage and wall-collision damage for heroes with elytra power
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_1657 player) {
                // Players without the passive take damage normally.
                if (!hasElytraPower(player)) return true;

                // Returning false cancels the damage. Sources carrying the checked tag and those
                // with the message id flyIntoWall are blocked, and all others pass.
                if (source.method_48789(class_8103.field_42250)) return false;
                if (source.method_5525().equals("flyIntoWall")) return false;
            }
            return true;
        });
    }

    private static boolean hasElytraPower(class_1657 player) {
        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);
        String heroId = comp.getHeroId();
        if (heroId.equals("human")) return false;

        HeroEntry hero = HeroRegistry.get(heroId);
        if (hero == null) return false;

        // Any single passive with the elytra trigger is enough; the scan stops at the first match.
        for (AbilityEntry ability : hero.abilities()) {
            if (ability.flags().isPassive() && ability.execution().trigger().equals("elytra")) {
                return true;
            }
        }
        return false;
    }
}
