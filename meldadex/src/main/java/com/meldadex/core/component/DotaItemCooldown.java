package com.meldadex.core.component;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

public class DotaItemCooldown {

    private static final String REMAINING_KEY = "DotaItemCooldown_Remaining";

    /**
     * Set item cooldown in milliseconds.
     * Stores as ticks internally but API accepts/returns milliseconds.
     */
    public static void setCooldown(class_1799 stack, long durationMs) {
        // Rounds up to whole 50 ms ticks, so 120 ms stores 3 ticks and 1 ms stores 1. Zero stores
        // 0 and a negative duration stores 0 or less, both of which isOnCooldown reads as ready.
        int ticks = (int) Math.ceil(durationMs / 50.0);
        class_2487 tag = stack.method_7948();
        tag.method_10569(REMAINING_KEY, ticks);
    }

    /**
     * Returns remaining cooldown in ticks.
     */
    public static int getRemainingTicks(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        if (tag == null || !tag.method_10545(REMAINING_KEY)) {
            return 0;
        }
        return tag.method_10550(REMAINING_KEY);
    }

    /**
     * Returns true if the item is still on cooldown.
     */
    public static boolean isOnCooldown(class_1799 stack) {
        return getRemainingTicks(stack) > 0;
    }

    /**
     * Returns remaining cooldown in milliseconds.
     */
    public static long getRemainingMs(class_1799 stack) {
        // Converts back at 50 ms per tick, so a 120 ms cooldown reads back as 150 ms.
        return getRemainingTicks(stack) * 50L;
    }

    /**
     * Tick a single item stack cooldown.
     */
    public static void tick(class_1799 stack) {
        int remaining = getRemainingTicks(stack);
        // A missing tag or key counts as 0, so an idle stack returns here without getting a tag
        // created.
        if (remaining <= 0) return;

        class_2487 tag = stack.method_7948();
        int newRemaining = remaining - 1;
        // The key is removed at zero rather than stored, so an expired stack reads the same as one
        // that never had a cooldown.
        if (newRemaining <= 0) {
            tag.method_10551(REMAINING_KEY);
        } else {
            tag.method_10569(REMAINING_KEY, newRemaining);
        }
    }
}
