/*
 * Lets a player eat a tango on a log or iron-branch block for a timed heal, or, while sneaking,
 * give a shared tango to another player in front of them. On the client side the use method
 * returns at once; all effects and stack changes happen only for a server player. A positive slot
 * cooldown from the tracker component blocks both paths. The sneak path uses findAllyInFront, a
 * ray-versus-box search for the nearest other player within 5 blocks. A shared tango costs one
 * regular tango only if it fits in the receiver's inventory.
 */
package com.meldadex.core.item;

import com.meldadex.Meldadex;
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
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3965;

public class TangoItem extends class_1792 implements IDotaItem {

    public TangoItem() {
        // Stacks hold at most 12, the same limit the shared variant uses.
        super(new class_1792.class_1793().method_7889(12));
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // The name uses a translation key and is drawn bold in colour 0x55FF55.
        return class_2561.method_43471("item.meldadex.tango")
            .method_10862(class_2583.field_24360.method_36139(0x55FF55).method_10982(true));
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.meldadex.tango.desc")
            .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43471("item.meldadex.tango.desc2")
            .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43471("item.meldadex.tango.desc3")
            .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43470(""));
        tooltip.add(class_2561.method_43471("item.meldadex.tango.use").method_27692(class_124.field_1080));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        
        // The client gets the result that also follows a completed use, so the server alone
        // decides whether anything is eaten or shared.
        if (level.field_9236) return class_1271.method_22427(stack);

        // Any player that is not a server player skips every branch and reaches the refusal result
        // at the end.
        if (player instanceof class_3222 sp) {
            ItemSlotTrackerComponent tracker = ItemSlotTrackerComponent.KEY.get(sp);
            // Only a cooldown above zero refuses; nothing in this class sets one.
            if (tracker.getSlotCooldown(this) > 0) return class_1271.method_22431(stack);

            // Sneaking hands a shared tango to the player being looked at
            if (player.method_5715()) {
                // The search reach of 5.0 matches the block raycast below.
                class_1657 ally = findAllyInFront(player, 5.0);
                if (ally instanceof class_3222 allySp) {
                    class_1799 shared = new class_1799(Meldadex.TANGO_SHARED);
                    // The regular tango is spent only when the insert reports success. With no
                    // player in range, a receiver that is not a server player, or a full
                    // inventory, the refusal comes back and the stack stays whole.
                    if (allySp.method_31548().method_7394(shared)) {
                        stack.method_7934(1);
                        return class_1271.method_22427(stack);
                    }
                }
                // A sneaking use never falls through to self-use, even when no ally is found.
                return class_1271.method_22431(stack);
            }

            // Normal self-use raycast
            class_239 hitResult = player.method_5745(5.0, 0.0f, false);
            if (hitResult instanceof class_3965 blockHit) {
                class_2338 pos = blockHit.method_17777();
                class_2680 state = level.method_8320(pos);
                
                // Any block in the log tag qualifies, and so does the mod's iron branch block.
                boolean isLog = state.method_26164(class_3481.field_15475);
                boolean isBranch = state.method_27852(Meldadex.IRON_BRANCH_BLOCK);
                
                if (isLog || isBranch) {
                    // The eaten block is removed with no drops.
                    level.method_22352(pos, false);
                    
                    // A branch gives 24 s and a log 12 s. At 20 ticks per second that is 480 or
                    // 240 ticks.
                    int durationSeconds = isBranch ? 24 : 12;
                    // Amplifier 0, and the last three flags are false, false, true.
                    class_1293 instance = new class_1293(DotaEffects.TANGO_HEAL, durationSeconds * 20, 0, false, false, true);
                    player.method_6092(instance);
                    // The same instance applied to the player is passed on for syncing.
                    EffectSync.syncEffectToAll(sp, instance);
                    // With no excluded player, the sound at the user's block position plays at
                    // volume 0.4 and pitch 1.0.
                    level.method_8396(null, player.method_24515(), DotaSounds.TANGO_USE, class_3419.field_15248, 0.4f, 1.0f);
                    
                    // One tango is taken only after the effect and sound succeed. A miss or
                    // another block leads to the refusal without spending anything.
                    stack.method_7934(1);
                    return class_1271.method_22427(stack);
                }
            }
        }

        return class_1271.method_22431(stack);
    }

    /**
     * Returns the nearest other player whose slightly enlarged box is crossed by the look ray from
     * the eyes, up to range blocks away, or null when none is crossed.
     */
    private static class_1657 findAllyInFront(class_1657 player, double range) {
        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5720();
        class_243 endPos = eyePos.method_1019(lookVec.method_1021(range));
        // The player's box is stretched along the look vector by range and grown by 1 block, so
        // the entity query covers the whole ray before the exact test.
        class_238 searchBox = player.method_5829().method_18804(lookVec.method_1021(range)).method_1014(1.0);

        class_1657 closest = null;
        // Starting at range means a hit must be strictly closer than range to count.
        double closestDist = range;

        for (class_1657 other : player.method_37908().method_18467(class_1657.class, searchBox)) {
            if (other == player) {
                continue;
            }
            // Each box grows by 0.3 so a near miss of a narrow player still counts.
            class_238 box = other.method_5829().method_1014(0.3);
            Optional<class_243> hit = box.method_992(eyePos, endPos);
            if (hit.isPresent()) {
                double dist = eyePos.method_1022(hit.get());
                // For range 5, players hit at 3.0 and 4.5 blocks: 3.0 replaces 5 first, then 4.5
                // fails the test, so the nearer player wins.
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = other;
                }
            }
        }
        return closest;
    }
}
