/*
 * Rebuilds a player's item-derived stats from the nine hotbar slots and the offhand, then
 * recomputes the totals and pushes them to the mana integration, the stats command and the client.
 * It is the main entry point that refreshes item bonuses.
 */
package com.meldadex.core.stat;

import com.meldadex.command.StatsCommand;
import com.meldadex.core.component.ItemSlotTrackerComponent;
import com.meldadex.core.component.PlayerStatsComponent;
import com.meldadex.core.integration.ManaIntegration;
import com.meldadex.core.network.StatsSyncPacket;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class DotaStatCalculator {

    public static void recalculateAll(class_3222 player) {
        PlayerStatsComponent statsComponent = PlayerStatsComponent.KEY.get(player);
        PlayerStats stats = statsComponent.getStats();

        // Only the item map is reset, so flat and percent bonuses carry over. Without this step
        // each call would stack the items again.
        stats.clearItemBonuses();

        ItemSlotTrackerComponent tracker = ItemSlotTrackerComponent.KEY.get(player);
        // Hotbar slots only
        for (int i = 0; i < 9; i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (!stack.method_7960() && stack.method_7909() instanceof IStatProvider statProvider) {
                // An item is skipped while the tracker reports a cooldown above zero for it. The
                // lookup is keyed by item, so two stacks of one item share the same value. Each
                // matching stack runs applyStats once.
                if (tracker.getSlotCooldown(stack.method_7909()) <= 0) {
                    statProvider.applyStats(stats);
                }
            }
        }
        class_1799 offhand = player.method_6079();
        if (!offhand.method_7960() && offhand.method_7909() instanceof IStatProvider statProvider) {
            if (tracker.getSlotCooldown(offhand.method_7909()) <= 0) {
                statProvider.applyStats(stats);
            }
        }

        // Totals must be recomputed before the syncs below, so that they send values that include
        // the item bonuses just applied.
        stats.recalculate();
        ManaIntegration.syncMana(player);
        StatsCommand.updatePlayerStats(player);

        StatsSyncPacket.send(player, stats.getCachedTotals());
        PlayerStatsComponent.KEY.sync(player);
    }
}
