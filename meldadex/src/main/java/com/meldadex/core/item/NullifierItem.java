/*
 * Item that adds 2 DAMAGE and 5 ARMOR through applyStats and, on use, fires a NullifierProjectile
 * at a chosen class_1309. method_7836 refuses while either the slot cooldown or the normal
 * cooldown from ItemSlotTrackerComponent is above zero. Otherwise it picks a target with
 * findTarget, turns the user to face it and spawns the projectile moving toward it. It then starts
 * a normal cooldown of 240 ticks scaled by the user's COOLDOWN_REDUCTION stat. The tooltip repeats
 * the stat and cooldown figures as literals, so they must be edited together with applyStats and
 * the tick base.
 */
package com.meldadex.core.item;

import com.meldadex.core.component.ItemSlotTrackerComponent;
import com.meldadex.core.component.PlayerStatsComponent;
import com.meldadex.core.item.projectile.NullifierProjectile;
import com.meldadex.core.stat.IStatProvider;
import com.meldadex.core.stat.PlayerStats;
import com.meldadex.core.stat.StatType;
import com.meldadex.core.visual.DotaSounds;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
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

public class NullifierItem extends class_1792 implements IStatProvider, IManaCostItem, IDotaItem {

    public static final int MANA_COST = 0;
    /**
     * 12000 ms equals the 12 s shown in the tooltip and the 240-tick base in method_7836, but that
     * method uses its own literal, so changing this constant alone does not change the applied
     * cooldown.
     */
    public static final long COOLDOWN_MS = 12000L;

    public NullifierItem() {
        super(new class_1792.class_1793().method_7889(1));
    }

    @Override
    public int getManaCost() {
        return MANA_COST;
    }

    // ========== TOOLTIP ==========

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471("item.meldadex.nullifier")
                .method_10862(class_2583.field_24360.method_36139(0xAA00FF).method_10982(true));
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.meldadex.nullifier.passive")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("item.meldadex.nullifier.damage", 2)
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43469("item.meldadex.nullifier.armor", 5)
                .method_27696(class_2583.field_24360.method_36139(0xAAAAAA)));

        tooltip.add(class_2561.method_43470(""));

        tooltip.add(class_2561.method_43471("item.meldadex.nullifier.active")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("item.meldadex.nullifier.active.line1")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43471("item.meldadex.nullifier.active.line2")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43471("item.meldadex.nullifier.active.line3")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43471("item.meldadex.nullifier.active.line4")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));

        tooltip.add(class_2561.method_43470(""));

        tooltip.add(class_2561.method_43469("item.meldadex.nullifier.cooldown_static", 12)
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
    }

    // ========== STATS ==========

    @Override
    public void applyStats(PlayerStats stats) {
        // These values match the literals 2 and 5 passed to the tooltip lines.
        stats.addItemBonus(StatType.DAMAGE, 2);
        stats.addItemBonus(StatType.ARMOR, 5);
    }

    // ========== USE (SHOOT PROJECTILE) ==========

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        if (level.field_9236) {
            return class_1271.method_22427(stack);
        }

        if (player instanceof class_3222 sp) {
            // Check slot cooldown and normal cooldown
            ItemSlotTrackerComponent tracker = ItemSlotTrackerComponent.KEY.get(sp);
            // Both cooldowns must be zero, and a refusal returns method_22431 before any target
            // search or cooldown change.
            if (tracker.getSlotCooldown(this) > 0) {
                return class_1271.method_22431(stack);
            }
            if (tracker.getNormalCooldown(this) > 0) {
                return class_1271.method_22431(stack);
            }

            // Find target: look-at raycast first, fallback to nearest within 10 blocks
            class_1309 target = findTarget(sp);

            // With no target at all, nothing is spawned and no cooldown is started, so the user
            // can retry at once.
            if (target == null) {
                return class_1271.method_22431(stack);
            }

            // Snap player view towards target
            class_243 eyePos = sp.method_19538().method_1031(0, sp.method_5751(), 0);
            // The aim point is the target's position raised by half its method_17682, measured
            // from the user's position raised by method_5751.
            class_243 targetPos = target.method_19538().method_1031(0, target.method_17682() / 2.0f, 0);
            class_243 diff = targetPos.method_1020(eyePos);

            // Calculate yaw and pitch from player to target
            double targetYaw = Math.toDegrees(Math.atan2(-diff.field_1352, diff.field_1350));
            // Yaw is atan2(-dx, dz) and pitch is -atan2(dy, horizontal length), both in degrees. A
            // target 5 blocks along -x (dx -5, dz 0) gives yaw 90. One 4 up and 4 ahead along +z
            // gives yaw 0 and pitch -45, so looking upward means a negative pitch.
            double targetPitch = Math.toDegrees(-Math.atan2(diff.field_1351, Math.sqrt(diff.field_1352 * diff.field_1352 + diff.field_1350 * diff.field_1350)));

            // Snap rotation
            sp.method_36456((float) targetYaw);
            sp.method_36457((float) targetPitch);
            sp.field_6241 = (float) targetYaw;

            // Spawn projectile
            class_243 startPos = sp.method_19538().method_1031(0, sp.method_5751(), 0);
            NullifierProjectile projectile = new NullifierProjectile(sp.method_51469(), sp, target);
            // startPos is computed exactly like eyePos, so the projectile leaves from the point
            // the angles were measured from.
            projectile.method_5814(startPos.field_1352, startPos.field_1351, startPos.field_1350);

            class_243 direction = targetPos.method_1020(startPos).method_1029();
            // The direction is normalized before scaling, so the velocity handed to method_18799
            // has length 0.4 whatever the distance to the target.
            projectile.method_18799(direction.method_1021(0.4));
            projectile.method_5875(true);

            sp.method_51469().method_8649(projectile);

            sp.method_51469().method_43128(null, sp.method_23317(), sp.method_23318(), sp.method_23321(), DotaSounds.NULLIFIER_CAST, class_3419.field_15248, 0.4f, 1.0f);

            // Start normal item cooldown
            PlayerStats stats = PlayerStatsComponent.KEY.get(sp).getStats();
            float cdr = stats.get(StatType.COOLDOWN_REDUCTION);
            float multiplier = 1.0f - (cdr / 100.0f);
            // CDR is a percentage: 25 gives a multiplier of 0.75 and 180 ticks, while 95 gives
            // 0.05, which the floor raises to 0.1 for 24 ticks. A negative stat pushes the
            // multiplier above 1 and lengthens the cooldown, and the int cast truncates.
            if (multiplier < 0.1f) multiplier = 0.1f;
            int cooldownTicks = (int) (240 * multiplier); // 12 s in ticks
            tracker.setNormalCooldown(this, cooldownTicks);

        }

        // Also reached when the user is not a class_3222, which then gets method_22427 with no
        // effect.
        return class_1271.method_22427(stack);
    }

    // ========== TARGET FINDING ==========

    private static class_1309 findTarget(class_3222 player) {
        // Raycast from eye position along look direction
        class_243 eyePos = player.method_33571();
        // The first pass casts a 30-block segment from the eye and keeps the living class_1309
        // whose box, grown by 0.3, it meets nearest. Squared distances are compared, so the
        // cut-off is 900, and candidates come from method_8335 over the user's box swept along the
        // ray and grown by 1.
        class_243 lookVec = player.method_5720();
        double range = 30.0;
        class_243 endPos = eyePos.method_1019(lookVec.method_1021(range));

        class_238 searchBox = player.method_5829()
                .method_18804(lookVec.method_1021(range))
                .method_1014(1.0);

        class_1297 closestOnRay = null;
        // Compared against squared distances
        double closestDist = range * range;

        for (class_1297 entity : player.method_51469().method_8335(player, searchBox)) {
            if (!(entity instanceof class_1309 living) || !living.method_5805()) continue;
            class_238 entityBox = entity.method_5829().method_1014(0.3);
            Optional<class_243> hit = entityBox.method_992(eyePos, endPos);
            if (hit.isPresent()) {
                double dist = eyePos.method_1025(hit.get());
                if (dist < closestDist) {
                    closestDist = dist;
                    closestOnRay = entity;
                }
            }
        }

        // The instanceof rejects null and narrows back to class_1309; only class_1309 values are
        // ever stored, so any ray hit returns here.
        if (closestOnRay instanceof class_1309 living) {
            return living;
        }

        // Fallback: nearest living entity within 10 blocks of player
        class_238 fallbackBox = player.method_5829().method_1014(10.0);
        class_1309 nearest = null;
        double nearestDist = Double.MAX_VALUE;

        for (class_1297 entity : player.method_51469().method_8335(player, fallbackBox)) {
            if (!(entity instanceof class_1309 living) || !living.method_5805()) continue;
            double dist = player.method_5858(living);
            if (dist < nearestDist) {
                nearestDist = dist;
                nearest = living;
            }
        }

        return nearest;
    }
}
