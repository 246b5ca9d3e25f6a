/*
 * Passive-only item whose applyStats adds 25 COOLDOWN_REDUCTION, 3 MANA, 3 HP and 0.1 MANA_REGEN
 * to the given PlayerStats, with a tooltip listing the same values.
 */
package com.meldadex.core.item;

import com.meldadex.core.stat.IStatProvider;
import com.meldadex.core.stat.PlayerStats;
import com.meldadex.core.stat.StatType;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2583;

public class OctarineCoreItem extends class_1792 implements IStatProvider, IDotaItem {

    /**
     * Read as a percentage by the cooldown formula in NullifierItem and RefresherOrbItem: 25 makes
     * the multiplier 1 - 25/100 = 0.75, turning 240 ticks into 180.
     */
    public static final float COOLDOWN_REDUCTION = 25.0f;

    public OctarineCoreItem() {
        super(new class_1792.class_1793().method_7889(1));
    }

    // ========== TOOLTIP ==========

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471("item.meldadex.octarine_core")
                .method_10862(class_2583.field_24360.method_36139(0xAA00FF).method_10982(true));
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.meldadex.octarine_core.passive")
                .method_27692(class_124.field_1080));
        // Cast to int for display, so a fractional value would show truncated. The other tooltip
        // figures are literals that must follow applyStats by hand.
        tooltip.add(class_2561.method_43469("item.meldadex.octarine_core.cdr", (int) COOLDOWN_REDUCTION)
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43469("item.meldadex.octarine_core.mana", 3)
                .method_27696(class_2583.field_24360.method_36139(0x55FFFF)));
        tooltip.add(class_2561.method_43469("item.meldadex.octarine_core.mana_regen", 0.1f)
                .method_27696(class_2583.field_24360.method_36139(0x55FFFF)));
        tooltip.add(class_2561.method_43469("item.meldadex.octarine_core.hp", 3)
                .method_27696(class_2583.field_24360.method_36139(0xFF5555)));
    }

    // ========== STATS ==========

    @Override
    public void applyStats(PlayerStats stats) {
        stats.addItemBonus(StatType.COOLDOWN_REDUCTION, COOLDOWN_REDUCTION);
        stats.addItemBonus(StatType.MANA, 3);
        stats.addItemBonus(StatType.HP, 3);
        stats.addItemBonus(StatType.MANA_REGEN, 0.1f);
    }
}
