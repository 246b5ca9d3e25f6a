/*
 * Defines a consumable item, stackable to 3, that on server-side use applies the CLARITY effect
 * for 360 ticks (18 s) to the user. While sneaking, it targets instead the nearest other player
 * the look ray crosses within 5 blocks. When the target is a server player, the effect is also
 * pushed to clients through EffectSync; a sound plays at the target and one item is removed. Only
 * the slot cooldown gates use, and no mana is charged.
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
 * Clarity — расходник, стакается до 3.
 * ПКМ — тратит предмет и накладывает эффект DotaEffects.CLARITY.
 * Shift+ПКМ — накладывает эффект на союзника перед собой.
 */
public class ClarityItem extends class_1792 implements IDotaItem {

    public ClarityItem() {
        super(new class_1792.class_1793().method_7889(3));
    }

    // ── Tooltips ──────────────────────────────────────────────────────────

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471("item.meldadex.clarity")
                .method_10862(class_2583.field_24360.method_36139(0x55FFFF).method_10982(true));
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.meldadex.clarity.desc")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43470(""));
        tooltip.add(class_2561.method_43471("item.meldadex.clarity.use")
                .method_27692(class_124.field_1080));
    }

    // ── Активация ─────────────────────────────────────────────────────────

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        if (level.field_9236) return class_1271.method_22427(stack);
        if (!(player instanceof class_3222 sp)) return class_1271.method_22431(stack);

        ItemSlotTrackerComponent tracker = ItemSlotTrackerComponent.KEY.get(sp);
        // Only the slot cooldown is checked and use sets no cooldown of its own, so successive
        // uses are limited only by stack count.
        if (tracker.getSlotCooldown(this) > 0) return class_1271.method_22431(stack);

        // Shift — ищем ближайшего союзника
        class_1309 target = player;
        // Sneaking with no player on the ray falls back to the user, so the item is still used up
        // on self.
        if (player.method_5715()) {
            class_1657 ally = findAllyInFront(player, 5.0);
            if (ally != null) target = ally;
        }

        // After the 360-tick duration come amplifier 0, not ambient, particles hidden, icon shown.
        class_1293 clarity = new class_1293(
                DotaEffects.CLARITY,
                360,
                0, false, false, true);
        target.method_6092(clarity);
        // Only server players are synced; the effect is added to the target either way.
        if (target instanceof class_3222 targetSp) {
            EffectSync.syncEffectToAll(targetSp, clarity);
        }

        level.method_8396(null, target.method_24515(),
                DotaSounds.CLARITY_USE, class_3419.field_15248, 0.4f, 1.0f);

        // One item is removed per successful use, so a stack of 1 becomes empty.
        stack.method_7934(1);
        return class_1271.method_22427(stack);
    }

    // ── вспомогательный: ближайший союзник на луче взгляда игрока ─────────

    private static class_1657 findAllyInFront(class_1657 player, double range) {
        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5720();
        class_243 endPos = eyePos.method_1019(lookVec.method_1021(range));
        // The broad-phase box is the user's box stretched along the look vector by the range and
        // grown by 1 on every side, so it encloses the whole ray.
        class_238 searchBox = player.method_5829()
                .method_18804(lookVec.method_1021(range)).method_1014(1.0);

        // The best distance starts at range squared (25 for 5 blocks), so any candidate must be
        // hit strictly closer than the ray's end.
        class_1657 closest = null;
        // Сравниваем квадраты расстояний
        double closestDist = range * range;

        for (class_1657 other : player.method_37908().method_18467(
                class_1657.class, searchBox)) {
            // Any other player whose box the ray crosses can be chosen.
            if (other == player) continue;

            // Candidate boxes are grown by 0.3, and the hit point is where the eye ray first
            // enters that box.
            class_238 box = other.method_5829().method_1014(0.3);
            Optional<class_243> hit = box.method_992(eyePos, endPos);
            if (hit.isPresent()) {
                // Squared distances avoid a square root; of two players in line, the one entered
                // first wins.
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
