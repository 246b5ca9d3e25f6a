/*
 * Defines a single-stack item that grants 1 mana and 1 HP through the stat-provider interface and
 * describes its abilities in the tooltip. The name is bold orange. The tooltip lists the passive
 * bonuses, then the trigger and shield lines, then a fixed cooldown, with empty lines as spacers.
 * The numbers passed to the translation keys are literals, so they must be kept in step with
 * applyStats and COOLDOWN_MS by hand.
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

public class AeonDiskItem extends class_1792 implements IStatProvider, IDotaItem {
    // Cooldown: 120 seconds (in milliseconds for timestamp)
    public static final long COOLDOWN_MS = 120_000;

    public AeonDiskItem() {
        // Stack size is limited to 1.
        super(new class_1792.class_1793().method_7889(1));
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471("item.meldadex.aeon_disk")
                .method_10862(class_2583.field_24360.method_36139(0xFF8800).method_10982(true));
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.meldadex.aeon_disk.passive")
                .method_27692(class_124.field_1080));
        // The argument 1 fills the translation's placeholder and matches the mana bonus added in
        // applyStats.
        tooltip.add(class_2561.method_43469("item.meldadex.aeon_disk.mana", 1)
                .method_27696(class_2583.field_24360.method_36139(0x55FFFF)));
        tooltip.add(class_2561.method_43469("item.meldadex.aeon_disk.hp", 1)
                .method_27696(class_2583.field_24360.method_36139(0xFF5555)));
        // An empty literal line separates the passive stats from the ability text.
        tooltip.add(class_2561.method_43470(""));
        tooltip.add(class_2561.method_43471("item.meldadex.aeon_disk.trigger")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43471("item.meldadex.aeon_disk.shield")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43470(""));
        // 120 seconds here matches COOLDOWN_MS of 120 000 ms, but changing one does not change the
        // other.
        tooltip.add(class_2561.method_43469("item.meldadex.aeon_disk.cooldown_static", 120)
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
    }

    @Override
    public void applyStats(PlayerStats stats) {
        // These add to the item bonus part of the stats, while the tooltip shows separate literal
        // values.
        stats.addItemBonus(StatType.MANA, 1);
        stats.addItemBonus(StatType.HP, 1);
    }
}
