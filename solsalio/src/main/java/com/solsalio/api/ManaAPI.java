package com.solsalio.api;

import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;

import net.minecraft.class_3222;

/**
 * Public API entry point for all mana operations.
 * <p>
 * Static methods to read and modify a player's mana.
 *
 * <h3>Quick reference:</h3>
 * <pre>
 *   // Read
 *   int maxMana = ManaAPI.getMaxMana(player);
 *   int currentMana = ManaAPI.getCurrentMana(player);
 *
 *   // Write
 *   ManaAPI.setCurrentMana(player, 50);         // absolute set
 *   ManaAPI.addMana(player, 25);                 // add (clamped to max)
 *   ManaAPI.removeMana(player, 10);              // remove (clamped to 0)
 *
 *   // Check
 *   if (ManaAPI.hasMana(player, 75)) { ... }
 * </pre>
 */
public class ManaAPI {

    // ==================== Read ====================

    /**
     * Get the player's maximum mana capacity.
     */
    public static int getMaxMana(class_3222 player) {
        return SolsalioComponents.PLAYER_DATA.get(player).getMaxMana();
    }

    /**
     * Get the player's current mana.
     */
    public static int getCurrentMana(class_3222 player) {
        return SolsalioComponents.PLAYER_DATA.get(player).getCurrentMana();
    }

    // ==================== Write ====================

    /**
     * Set the player's current mana to an absolute value.
     */
    public static void setCurrentMana(class_3222 player, int mana) {
        SolsalioComponents.PLAYER_DATA.get(player).setCurrentMana(mana);
    }

    /**
     * Add mana to the player (clamped to max mana).
     */
    public static void addMana(class_3222 player, int amount) {
        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);
        int max = getMaxMana(player);
        comp.setCurrentMana(Math.min(max, comp.getCurrentMana() + amount));
    }

    /**
     * Remove mana from the player (clamped to 0).
     */
    public static void removeMana(class_3222 player, int amount) {
        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);
        comp.setCurrentMana(Math.max(0, comp.getCurrentMana() - amount));
    }

    // ==================== Check ====================

    /**
     * Check if the player has at least the specified amount of mana.
     */
    public static boolean hasMana(class_3222 player, int amount) {
        return getCurrentMana(player) >= amount;
    }
}
