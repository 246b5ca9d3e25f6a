package com.meldadex.core.effect;

/**
 * Bypass flag for effect removal under immunity
 */
public class ImmunityBypass {

    /**
     * When true, allow effect removal even if player has immunity
     */
    public static boolean bypassRemoval = false;
}
