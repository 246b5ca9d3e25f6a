package com.meldadex.core.integration;

import net.minecraft.class_1657;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

/**
 * Compatibility layer for Pehkui player scaling
 */
public class PehkuiCompat {

    /**
     * Set player's scale using Pehkui
     * @param player the player to scale
     * @param scale the scale multiplier (0.25 for 25% size)
     */
    public static void setScale(class_1657 player, float scale) {
        // Uses the BASE scale type, a plain multiplier where 1.0 is normal size.
        ScaleData data = ScaleTypes.BASE.getScaleData(player);
        // Replaces the previous base scale instead of multiplying into it.
        data.setScale(scale);
    }

    /**
     * Reset player's scale to normal
     * @param player the player to reset
     */
    public static void resetScale(class_1657 player) {
        ScaleData data = ScaleTypes.BASE.getScaleData(player);
        data.setScale(1.0f);
    }
}
