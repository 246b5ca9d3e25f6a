/*
 * Collects per-player cooldown reduction providers and sums their values for a player, capping the
 * total at 0.9.
 */
package com.solsalio.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToDoubleFunction;

import net.minecraft.class_3222;

public class CooldownReductionRegistry {
    private static final List<ToDoubleFunction<class_3222>> PROVIDERS = new ArrayList<>();

    public static void register(ToDoubleFunction<class_3222> provider) {
        PROVIDERS.add(provider);
    }

    public static float getReduction(class_3222 player) {
        double total = 0.0;
        for (ToDoubleFunction<class_3222> provider : PROVIDERS) {
            total += provider.applyAsDouble(player);
        }
        // Only the top is capped: providers returning 0.5 and 0.6 give 0.9, and with no providers
        // the result is 0.
        return (float) Math.min(total, 0.9);
    }
}
