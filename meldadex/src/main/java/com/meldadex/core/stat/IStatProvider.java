/*
 * Contract for items that add their bonuses into a PlayerStats.
 */
package com.meldadex.core.stat;

public interface IStatProvider {

    void applyStats(PlayerStats stats);
}
