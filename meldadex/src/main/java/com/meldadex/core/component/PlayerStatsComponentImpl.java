/*
 * Keeps one PlayerStats object for a player and saves it under the "dota_stats" key. writeToNbt
 * stores stats.toNbt() there, and readFromNbt passes that entry back to fromNbt.
 */
package com.meldadex.core.component;

import com.meldadex.core.stat.PlayerStats;

import net.minecraft.class_2487;

public class PlayerStatsComponentImpl implements PlayerStatsComponent {

    /**
     * Starts with a fresh PlayerStats, so getStats returns null only after setStats(null).
     */
    private PlayerStats stats = new PlayerStats();

    @Override
    public PlayerStats getStats() {
        return stats;
    }

    @Override
    public void setStats(PlayerStats stats) {
        this.stats = stats;
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        // Reading fills the current stats object in place rather than building a new one, so stats
        // must be non-null here. After setStats(null) this line throws NullPointerException.
        stats.fromNbt(tag.method_10562("dota_stats"));
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        tag.method_10566("dota_stats", stats.toNbt());
    }
}
