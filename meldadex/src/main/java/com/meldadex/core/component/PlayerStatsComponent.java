/*
 * Declares the key for the meldadex:player_stats component and a getter and setter for the
 * PlayerStats object it holds.
 */
package com.meldadex.core.component;

import com.meldadex.core.stat.PlayerStats;

import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import dev.onyxstudios.cca.api.v3.component.ComponentRegistry;
import dev.onyxstudios.cca.api.v3.component.ComponentV3;

import net.minecraft.class_2960;

/**
 * Registered as meldadex:player_stats. Unlike ItemSlotTrackerComponent, this does not extend
 * AutoSyncedComponent.
 */
public interface PlayerStatsComponent extends ComponentV3 {
    ComponentKey<PlayerStatsComponent> KEY = ComponentRegistry.getOrCreate(
            new class_2960("meldadex", "player_stats"),
            PlayerStatsComponent.class);

    /**
     * DotaMobEffect reads this to switch the immunity flag on and off as the immunity effect
     * starts and ends.
     */
    PlayerStats getStats();
    void setStats(PlayerStats playerStats);
}
