/*
 * Consumable item whose use grants 3 mana through ManaAPI and removes one from the stack; this
 * runs only when field_9236 is false and the user is a class_3222. The target is the user. While
 * method_5715() is true, it is instead the nearest other class_1657 met by a 5-block ray from the
 * user's eye, found by findAllyInFront. The use is refused, with nothing consumed, when
 * ItemSlotTrackerComponent reports a slot cooldown for this item or when the target's
 * SolsalioPlayerComponent has mana regen blocked.
 */
package com.meldadex.core.item;

import com.meldadex.core.component.ItemSlotTrackerComponent;
import com.meldadex.core.visual.DotaSounds;
import com.solsalio.api.ManaAPI;
import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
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

public class MangoItem extends class_1792 implements IDotaItem {

    public MangoItem() {
        super(new class_1792.class_1793().method_7889(3));
    }

    // ========== TOOLTIP ==========

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471("item.meldadex.mango")
                .method_10862(class_2583.field_24360.method_36139(0xFFAA00).method_10982(true));
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.meldadex.mango.desc")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43470(""));
        tooltip.add(class_2561.method_43471("item.meldadex.mango.use")
                .method_27692(class_124.field_1080));
    }

    // ========== USE ==========

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // With field_9236 set, the method returns method_22427 at once, so cooldown, mana and
        // stack changes happen only when it is false.
        if (level.field_9236) {
            return class_1271.method_22427(stack);
        }

        if (player instanceof class_3222 sp) {
            // Check cooldown
            ItemSlotTrackerComponent tracker = ItemSlotTrackerComponent.KEY.get(sp);
            // Only the slot cooldown is checked, and this item never sets a normal cooldown, so it
            // can be reused immediately while the stack lasts.
            if (tracker.getSlotCooldown(this) > 0) {
                return class_1271.method_22431(stack);
            }

            // Target: shift = whoever you're looking at, no shift = self
            class_1657 target = player;
            // If no player is hit by the ray, target stays the user instead of the use failing.
            if (player.method_5715()) {
                class_1657 ally = findAllyInFront(player, 5.0);
                if (ally != null) target = ally;
            }

            // The regen block is read from the target, not the user, and a blocked target fails
            // before method_7934, so nothing is spent. A target that is not a class_3222 gets no
            // mana, yet the sound and the stack decrement below still run.
            if (target instanceof class_3222 targetSp) {
                SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(targetSp);
                if (comp.isManaRegenBlocked()) {
                    return class_1271.method_22431(stack);
                }
                ManaAPI.addMana(targetSp, 3);
            }

            level.method_8396(null, target.method_24515(), DotaSounds.MANGO_USE, class_3419.field_15248, 0.4f, 1.0f);
            stack.method_7934(1);

            return class_1271.method_22427(stack);
        }

        return class_1271.method_22431(stack);
    }

    /**
     * Returns the class_1657 other than player whose box, grown by 0.3, is met nearest by the
     * segment from eye to eye + look × range, or null if none is. Candidates come from the
     * player's box swept along the ray and grown by 1, and any class_1657 other than the user
     * qualifies.
     */
    private static class_1657 findAllyInFront(class_1657 player, double range) {
        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5720();
        class_243 endPos = eyePos.method_1019(lookVec.method_1021(range));
        class_238 searchBox = player.method_5829()
                .method_18804(lookVec.method_1021(range))
                .method_1014(1.0);

        class_1657 closest = null;
        // Compared against squared distances
        double closestDist = range * range;

        for (class_1657 other : player.method_37908().method_18467(class_1657.class, searchBox)) {
            if (other == player) continue;
            class_238 box = other.method_5829().method_1014(0.3);
            Optional<class_243> hit = box.method_992(eyePos, endPos);
            if (hit.isPresent()) {
                // With range 5 the cut-off is 25, so a hit 3 blocks away scores 9 and beats one 4
                // blocks away, which scores 16.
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
