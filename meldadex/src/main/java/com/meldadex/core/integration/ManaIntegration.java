/*
 * Links the stat system to ManaAPI. It registers providers that read mana bonus and mana regen
 * from a player's stats, and offers helpers that clamp or refill current mana against the ManaAPI
 * maximum.
 */
package com.meldadex.core.integration;

import com.meldadex.core.component.PlayerStatsComponent;
import com.meldadex.core.stat.StatType;
import com.solsalio.api.ManaAPI;
import com.solsalio.api.ManaBonusRegistry;

import net.minecraft.class_3222;

public class ManaIntegration {
    
    public static void registerProviders() {
        // Register Mana Bonus Provider
        ManaBonusRegistry.registerManaBonus(player -> {
            float bonus = PlayerStatsComponent.KEY.get(player).getStats().get(StatType.MANA_BONUS);
            // The float bonus is truncated toward zero by the cast, so 2.9 gives 2.
            return (int) bonus;
        });

        // Register Mana Regen Provider
        ManaBonusRegistry.registerManaRegen(player -> {
            // Stats are read each time ManaAPI calls the provider, so stat changes apply without
            // registering again.
            return PlayerStatsComponent.KEY.get(player).getStats().get(StatType.MANA_REGEN);
        });
    }
    
    public static void syncMana(class_3222 player) {
        // Ensure current mana doesn't exceed max if max was reduced
        int maxMana = ManaAPI.getMaxMana(player);
        int currentMana = ManaAPI.getCurrentMana(player);
        
        // This only lowers mana: with max 80 and current 100 it becomes 80, and when current is at
        // or under max nothing changes.
        if (currentMana > maxMana) {
            ManaAPI.setCurrentMana(player, maxMana);
        }
    }
    
    public static void resetMana(class_3222 player) {
        // Set mana to max.
        int maxMana = ManaAPI.getMaxMana(player);
        ManaAPI.setCurrentMana(player, maxMana);
    }
    
    public static void tickManaRegen(class_3222 player) {
        // Intentionally empty
    }
    
    public static void clearAllCache() {
        // Intentionally empty
    }
}
