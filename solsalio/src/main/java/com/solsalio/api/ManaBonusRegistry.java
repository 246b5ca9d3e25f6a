package com.solsalio.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;

import net.minecraft.class_3222;

/**
 * Registry for external mods to register mana capacity and regeneration bonuses.
 */
public class ManaBonusRegistry {

    private static final List<ToIntFunction<class_3222>> MANA_PROVIDERS = new ArrayList<>();
    private static final List<ToDoubleFunction<class_3222>> REGEN_PROVIDERS = new ArrayList<>();

    /**
     * Register an external provider for bonus mana capacity.
     * The function returns the bonus mana to add to max mana.
     *
     * @param provider Function that takes a player and returns bonus mana capacity
     */
    public static void registerManaBonus(ToIntFunction<class_3222> provider) {
        MANA_PROVIDERS.add(provider);
    }

    /**
     * Register an external provider for bonus mana regeneration.
     * The function returns the bonus mana regen to add.
     *
     * @param provider Function that takes a player and returns bonus mana regen
     */
    public static void registerManaRegen(ToDoubleFunction<class_3222> provider) {
        REGEN_PROVIDERS.add(provider);
    }

    /**
     * Calculate total bonus mana from all registered providers.
     *
     * @param player The player to calculate bonus for
     * @return Total bonus mana capacity
     */
    public static int getBonusMana(class_3222 player) {
        int total = 0;
        for (ToIntFunction<class_3222> provider : MANA_PROVIDERS) {
            total += provider.applyAsInt(player);
        }
        return total;
    }

    /**
     * Calculate total bonus mana regeneration from all registered providers.
     *
     * @param player The player to calculate bonus for
     * @return Total bonus mana regen
     */
    public static double getBonusManaRegen(class_3222 player) {
        double total = 0.0;
        for (ToDoubleFunction<class_3222> provider : REGEN_PROVIDERS) {
            total += provider.applyAsDouble(player);
        }
        return total;
    }
}
