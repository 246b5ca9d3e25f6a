/*
 * Defines a single-stack item that adds strength and damage through IStatProvider and, when used
 * on the server, spends mana, clears one category of status effects, grants timed immunity and
 * starts a cooldown. Use checks both cooldown kinds in the shared ItemSlotTrackerComponent and
 * checks mana through ManaAPI. It then deducts the mana and calls activateBKB. Last, it writes a
 * normal cooldown scaled by the player's cooldown-reduction stat.
 */
package com.meldadex.core.item;

import com.meldadex.core.component.ItemSlotTrackerComponent;
import com.meldadex.core.component.PlayerStatsComponent;
import com.meldadex.core.effect.DotaEffectManager;
import com.meldadex.core.stat.IStatProvider;
import com.meldadex.core.stat.PlayerStats;
import com.meldadex.core.stat.StatType;
import com.meldadex.core.visual.DotaSounds;
import com.solsalio.api.ManaAPI;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_4081;

/**
 * Black King Bar — пассивные статы + актив.
 * Active: снимает все дебаффы + даёт 9с иммунитет.
 */
public class BlackKingBarItem extends class_1792 implements IStatProvider, IManaCostItem, IDotaItem {

    /**
     * Given in milliseconds but not read by use, which derives its ticks from a base of 1800 (90 s
     * at 20 ticks per second).
     */
    public static final long COOLDOWN_MS = 90000;
    public static final int MANA_COST = 2;

    public BlackKingBarItem() {
        super(new class_1792.class_1793().method_7889(1));
    }

    @Override
    public int getManaCost() {
        return MANA_COST;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471("item.meldadex.black_king_bar")
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1065).method_10982(true));
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.meldadex.black_king_bar.passive")
                .method_27692(class_124.field_1080));

        tooltip.add(class_2561.method_43471("item.meldadex.black_king_bar.strength")
                .method_27696(class_2583.field_24360.method_36139(0xFF5555)));

        tooltip.add(class_2561.method_43471("item.meldadex.black_king_bar.damage")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));

        tooltip.add(class_2561.method_43470(""));

        tooltip.add(class_2561.method_43471("item.meldadex.black_king_bar.active")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("item.meldadex.black_king_bar.active.line1")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43471("item.meldadex.black_king_bar.active.line2")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43471("item.meldadex.black_king_bar.active.line3")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43471("item.meldadex.black_king_bar.active.line4")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));

        tooltip.add(class_2561.method_43470(""));

        tooltip.add(class_2561.method_43469("item.meldadex.black_king_bar.mana", MANA_COST)
                .method_27696(class_2583.field_24360.method_36139(0x55FFFF)));
        // The cooldown line always shows a fixed 90, so cooldown reduction applied in use does not
        // change the displayed value.
        tooltip.add(class_2561.method_43469("item.meldadex.black_king_bar.cooldown_static", 90)
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
    }

    /**
     * Adds 5 strength and 1 damage as item bonuses; the matching tooltip lines are argument-free
     * translation keys, so their text must be edited alongside these numbers.
     */
    @Override
    public void applyStats(PlayerStats stats) {
        stats.addItemBonus(StatType.STRENGTH, 5.0f);
        stats.addItemBonus(StatType.DAMAGE, 1.0f);
    }

    // ── Активация ассара ───────────────────────────────────────────────────────

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // Effects run only on the server; the client returns success with the unchanged stack and
        // does nothing else.
        if (level.field_9236) return class_1271.method_22427(stack);
        if (!(player instanceof class_3222 sp)) return class_1271.method_22427(stack);

        ItemSlotTrackerComponent tracker = ItemSlotTrackerComponent.KEY.get(sp);

        // Either cooldown kind blocks use, and both checks come before the mana check, so a
        // blocked use never costs mana.
        if (tracker.getSlotCooldown(this) > 0) return class_1271.method_22431(stack);
        if (tracker.getNormalCooldown(this) > 0) return class_1271.method_22431(stack);

        int currentMana = ManaAPI.getCurrentMana(sp);
        // Needs at least MANA_COST (2) mana; with 1 mana the use fails and nothing changes.
        if (currentMana < MANA_COST) return class_1271.method_22431(stack);

        ManaAPI.setCurrentMana(sp, currentMana - MANA_COST);
        activateBKB(player);

        // Применяем КДР к кд ассара
        PlayerStats stats = PlayerStatsComponent.KEY.get(sp).getStats();
        float cdr = stats.get(StatType.COOLDOWN_REDUCTION);
        // Reduction is a percentage and the multiplier is floored at 0.1. For example, 25 gives
        // 0.75 and 1350 ticks, while 95 gives 0.05, which is raised to 0.1 and yields 180 ticks.
        float multiplier = Math.max(0.1f, 1f - cdr / 100f);
        int ticks = (int)(1800.0f * multiplier);
        tracker.setNormalCooldown(this, ticks);

        return class_1271.method_22427(stack);
    }

    private void activateBKB(class_1657 player) {
        class_1937 level = player.method_37908();

        // Matching effects are gathered first and removed in a second loop, because removing them
        // while iterating the live effect collection would throw a
        // ConcurrentModificationException.
        List<class_1291> harmful = new ArrayList<>();
        for (class_1293 effectInstance : player.method_6026()) {
            // Only effects whose category equals this one are collected; effects of any other
            // category are left in place.
            if (effectInstance.method_5579().method_18792() == class_4081.field_18272) {
                harmful.add(effectInstance.method_5579());
            }
        }
        for (class_1291 effect : harmful) {
            player.method_6016(effect);
        }

        // Immunity length is passed as 9 seconds in float form.
        DotaEffectManager.applyImmunity(player, 9.0f);

        // A null player argument makes the sound reach every nearby listener, the user included.
        level.method_8396(null, player.method_24515(),
                DotaSounds.BKB_ACTIVATE, class_3419.field_15248, 0.4f, 1.0f);
    }
}
