/*
 * Defines a single-stack item that gives passive damage and armor and, when used on the server,
 * spends one mana to mark the stack active for a fixed number of game ticks. The active window is
 * stored in the stack's NBT as an absolute end tick. The static isActive compares that tick with
 * world time, so other code can test any stack without per-player state. findBladeMail and
 * playReflectSound give damage-handling code a way to find the stack and play the hit sound at an
 * attacker. Cooldowns are written both to the tracker component and to the stack's NBT.
 */
package com.meldadex.core.item;

import com.meldadex.core.component.ItemSlotTrackerComponent;
import com.meldadex.core.component.PlayerStatsComponent;
import com.meldadex.core.stat.IStatProvider;
import com.meldadex.core.stat.PlayerStats;
import com.meldadex.core.stat.StatType;
import com.meldadex.core.visual.DotaSounds;
import com.solsalio.api.ManaAPI;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * Blade Mail — passive + active.
 * 
 * PASSIVE: +1 урон/+2 брони.
 * 
 * ACTIVE: 100 тиков (5 сек), кулдаун 25 сек.
 */
public class BladeMailItem extends class_1792 implements IStatProvider, IDotaItem, IManaCostItem {

    /**
     * NBT key holding the world tick at which the active window ends.
     */
    private static final String ACTIVE_END_TAG = "BladeMailActiveEnd";
    /**
     * NBT key holding the world tick at which the cooldown ends, written by use next to the
     * tracker value.
     */
    private static final String COOLDOWN_TAG    = "BladeMailCooldown";

    /**
     * Active window in ticks: 100 ticks is 5 s at 20 ticks per second.
     */
    public static final int  ACTIVE_DURATION = 100;
    /**
     * Read only by the tooltip (25000 / 1000 = 25 s); use derives cooldown ticks from a base of
     * 500.
     */
    public static final long COOLDOWN_MS     = 25000;
    public static final int  MANA_COST       = 1;


    @Override
    public int getManaCost() {
        return MANA_COST;
    }

    public BladeMailItem() {
        super(new class_1792.class_1793().method_7889(1));
    }

    // ── Стат провайдер ────────────────────────────────────────────────────

    @Override
    public void applyStats(PlayerStats stats) {
        stats.addItemBonus(StatType.DAMAGE, 1.0f);
        stats.addItemBonus(StatType.ARMOR,  2.0f);
    }

    // ── Tooltip ───────────────────────────────────────────────────────────

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471("item.meldadex.blade_mail")
                .method_10862(class_2583.field_24360.method_36139(0xAAAAAA).method_10982(true));
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level,
                                 List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.meldadex.blade_mail.passive")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("item.meldadex.blade_mail.damage", 1)
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43469("item.meldadex.blade_mail.armor", 2)
                .method_27696(class_2583.field_24360.method_36139(0xAAAAAA)));
        tooltip.add(class_2561.method_43471("item.meldadex.blade_mail.reflect_passive")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));

        tooltip.add(class_2561.method_43470(""));

        tooltip.add(class_2561.method_43471("item.meldadex.blade_mail.active")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("item.meldadex.blade_mail.active.line1")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));

        tooltip.add(class_2561.method_43470(""));

        tooltip.add(class_2561.method_43469("item.meldadex.blade_mail.mana", MANA_COST)
                .method_27696(class_2583.field_24360.method_36139(0x55FFFF)));
        tooltip.add(class_2561.method_43469("item.meldadex.blade_mail.cooldown_static",
                (int)(COOLDOWN_MS / 1000))
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
    }

    // ── Активация ─────────────────────────────────────────────────────────

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        if (level.field_9236) return class_1271.method_22427(stack);
        // Unlike the client branch above, a non-server player gets a fail result here.
        if (!(player instanceof class_3222 sp)) return class_1271.method_22431(stack);

        ItemSlotTrackerComponent tracker = ItemSlotTrackerComponent.KEY.get(sp);

        // Both cooldown checks and the mana check run before anything is spent or written.
        if (tracker.getSlotCooldown(this) > 0) return class_1271.method_22431(stack);
        if (tracker.getNormalCooldown(this) > 0) return class_1271.method_22431(stack);

        int currentMana = ManaAPI.getCurrentMana(sp);
        if (currentMana < MANA_COST) return class_1271.method_22431(stack);

        ManaAPI.setCurrentMana(sp, currentMana - MANA_COST);

        // Активируем
        class_2487 tag = stack.method_7948();
        // The end tick is absolute world time; for example, use at tick 1000 stores 1100, and the
        // stack counts as active until the time passes that value.
        long gameTime = level.method_8510();
        tag.method_10544(ACTIVE_END_TAG, gameTime + ACTIVE_DURATION);

        // Применяем КДР к кд ассара
        PlayerStats stats = PlayerStatsComponent.KEY.get(sp).getStats();
        float cdr = stats.get(StatType.COOLDOWN_REDUCTION);
        // Same clamp as the other active items: 20 percent reduction gives 0.8 and 400 ticks, and
        // anything above 90 percent stays at 50 ticks.
        float multiplier = Math.max(0.1f, 1f - cdr / 100f);
        int cdTicks = (int)(500 * multiplier);
        // The NBT end tick and the tracker both receive the same reduced tick count.
        tag.method_10544(COOLDOWN_TAG, gameTime + cdTicks);
        tracker.setNormalCooldown(this, cdTicks);

        level.method_8396(null, sp.method_24515(),
                DotaSounds.BLADE_MAIL_ACTIVE, class_3419.field_15248, 0.4f, 1.0f);

        // Passing true shows the message on the action bar instead of in chat.
        sp.method_7353(
                class_2561.method_43471("item.meldadex.blade_mail.activated")
                        .method_27692(class_124.field_1060),
                true);

        return class_1271.method_22427(stack);
    }

    // ── Статические утилиты ────────────────────────────────────────────────

    public static boolean isActive(class_1799 stack, class_1937 level) {
        // Returns false for any other item, for a stack with no NBT, and once world time reaches
        // the stored end tick; a missing key reads as 0, which a running world's time is not
        // below.
        if (!(stack.method_7909() instanceof BladeMailItem)) return false;
        class_2487 tag = stack.method_7969();
        if (tag == null) return false;
        return tag.method_10537(ACTIVE_END_TAG) > level.method_8510();
    }

    @Nullable
    public static class_1799 findBladeMail(class_1657 player) {
        // Walks every inventory slot index in order and returns the first Blade Mail found,
        // whether active or not, or null when there is none.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() instanceof BladeMailItem) {
                return stack;
            }
        }
        return null;
    }

    public static void playReflectSound(class_1309 attacker, class_1309 victim) {
        // Plays only when the victim's world is server-side and the attacker is a player; the
        // sound is placed at the attacker's coordinates.
        if (!victim.method_37908().field_9236 && attacker instanceof class_1657) {
            attacker.method_37908().method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(),
                    DotaSounds.BLADE_MAIL_BAM, class_3419.field_15248, 0.4f, 1.0f);
        }
    }
}
