/*
 * Defines a consumable item, stackable to 3, that on server-side use applies the HEALING_SALVE
 * effect for 260 ticks (13 s). It targets the user, or, while sneaking, the nearest other player
 * crossed by the look ray within 5 blocks. A server-player target is synced to clients through
 * EffectSync, a sound plays at the target's position, and one item is taken from the stack. The
 * slot cooldown in ItemSlotTrackerComponent is the only gate; there is neither a mana cost nor a
 * cooldown set afterwards.
 */
package com.meldadex.core.item;

import com.meldadex.core.component.ItemSlotTrackerComponent;
import com.meldadex.core.effect.DotaEffects;
import com.meldadex.core.integration.EffectSync;
import com.meldadex.core.visual.DotaSounds;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

/**
 * Healing Salve — расходник, стакается до 3.
 * ПКМ — тратит предмет и накладывает эффект DotaEffects.HEALING_SALVE на 13 сек.
 * Shift+ПКМ — накладывает эффект на союзника перед собой.
 */
public class HealingSalveItem extends class_1792 implements IDotaItem {

    public HealingSalveItem() {
        super(new class_1792.class_1793().method_7889(3));
    }

    // ── Tooltips ──────────────────────────────────────────────────────────

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471("item.meldadex.healing_salve")
                .method_10862(class_2583.field_24360.method_36139(0x55FF55).method_10982(true));
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.meldadex.healing_salve.desc")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43471("item.meldadex.healing_salve.desc2")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43470(""));
        tooltip.add(class_2561.method_43471("item.meldadex.healing_salve.use")
                .method_27692(class_124.field_1080));
    }

    // ── Активация ─────────────────────────────────────────────────────────

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        if (level.field_9236) return class_1271.method_22427(stack);
        if (!(player instanceof class_3222 sp)) return class_1271.method_22431(stack);

        ItemSlotTrackerComponent tracker = ItemSlotTrackerComponent.KEY.get(sp);
        // Only the slot cooldown blocks use; nothing here writes a cooldown, so use is limited
        // only by stack count.
        if (tracker.getSlotCooldown(this) > 0) return class_1271.method_22431(stack);

        // Shift — ищем ближайшего союзника перед собой
        class_1309 target = player;
        // If sneaking finds nobody on the ray, target stays the user and the salve is applied to
        // self.
        if (player.method_5715()) {
            class_1657 ally = findAllyInFront(player, 5.0);
            if (ally != null) target = ally;
        }

        // 260 ticks equals 13 s; the trailing arguments are amplifier 0, not ambient, particles
        // hidden, icon shown.
        class_1293 salve = new class_1293(
                DotaEffects.HEALING_SALVE,
                260,
                0, false, false, true);
        target.method_6092(salve);
        // The sync step is skipped for non-server-player targets, though they still receive the
        // effect.
        if (target instanceof class_3222 targetSp) {
            EffectSync.syncEffectToAll(targetSp, salve);
        }

        level.method_8396(null, target.method_24515(),
                DotaSounds.HEALING_SALVE_USE, class_3419.field_15248, 0.4f, 1.0f);

        // Decrements by one on success; a stack of 1 becomes empty.
        stack.method_7934(1);
        return class_1271.method_22427(stack);
    }

    // ── вспомогательный: ближайший союзник на луче взгляда игрока ─────────

    private static class_1657 findAllyInFront(class_1657 player, double range) {
        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5720();
        class_243 endPos = eyePos.method_1019(lookVec.method_1021(range));
        // The user's box is stretched along the look direction by the range and then grown by 1,
        // so every player the ray could touch is gathered.
        class_238 searchBox = player.method_5829()
                .method_18804(lookVec.method_1021(range)).method_1014(1.0);

        // The starting bound of range squared (25 at range 5) keeps only hits strictly nearer than
        // the ray's end point.
        class_1657 closest = null;
        // Сравниваем квадраты расстояний
        double closestDist = range * range;

        for (class_1657 other : player.method_37908().method_18467(
                class_1657.class, searchBox)) {
            // The user is skipped; every other player found counts as a candidate.
            if (other == player) continue;

            // Each candidate box is enlarged by 0.3, and the ray's entry point into it is the hit.
            class_238 box = other.method_5829().method_1014(0.3);
            Optional<class_243> hit = box.method_992(eyePos, endPos);
            if (hit.isPresent()) {
                // The nearest entry point wins, so a player standing behind another on the ray is
                // not chosen.
                double dist = eyePos.method_1025(hit.get());
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = other;
                }
            }
        }
        return closest;
    }
}
