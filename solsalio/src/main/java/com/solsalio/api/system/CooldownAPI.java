package com.solsalio.api.system;

import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;

import net.minecraft.class_3222;

/**
 * Public API for querying and setting ability cooldowns.
 *
 * Cooldowns are stored in {@link SolsalioPlayerComponent}.
 *
 * Usage:
 *   // Check if ability is on cooldown
 *   int ticks = CooldownAPI.getCooldown(player, abilitySlot);
 *
 *   // Force-set a cooldown (e.g. after custom logic)
 *   CooldownAPI.setCooldown(player, abilitySlot, 60);
 *
 *   // Reduce all active cooldowns by 1 second (20 ticks)
 *   for (int i = 0; i < abilityCount; i++) {
 *       int cd = CooldownAPI.getCooldown(player, i);
 *       if (cd > 0) CooldownAPI.setCooldown(player, i, Math.max(0, cd - 20));
 *   }
 */
public class CooldownAPI {

    /**
     * Returns the remaining cooldown ticks for the given ability slot index,
     * or 0 if ready.
     */
    public static int getCooldown(class_3222 player, int abilitySlot) {
        // Slot indexes pass through unchanged. CritHandler keeps crit cooldowns at slot 100 plus
        // the ability index, and EffectPassiveHandler reads ability cooldowns by list position.
        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);
        return comp.getCooldown(abilitySlot);
    }

    /**
     * Sets the cooldown for the given ability slot index.
     * Pass 0 to mark as ready immediately.
     */
    public static void setCooldown(class_3222 player, int abilitySlot, int ticks) {
        // Overwrites the stored value rather than adding to it. tickCooldowns then runs on it once
        // per server tick.
        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);
        comp.setCooldown(abilitySlot, ticks);
    }
}
