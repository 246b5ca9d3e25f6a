/*
 * Lets a player eat a shared tango on a log or iron-branch block for a timed heal. It follows the
 * same server-only steps as the regular tango: a cooldown check, a 5-block block raycast, block
 * removal, the effect, its sync, a sound, and taking one item. It has no sneak branch, so a shared
 * tango cannot be passed on; sneaking just eats it.
 */
package com.meldadex.core.item;

import com.meldadex.Meldadex;
import com.meldadex.core.component.ItemSlotTrackerComponent;
import com.meldadex.core.effect.DotaEffects;
import com.meldadex.core.integration.EffectSync;
import com.meldadex.core.visual.DotaSounds;

import java.util.List;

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
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3965;

public class TangoSharedItem extends class_1792 implements IDotaItem {

    public TangoSharedItem() {
        // Stacks hold at most 12, the same as the regular tango.
        super(new class_1792.class_1793().method_7889(12));
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471("item.meldadex.tango_shared")
                .method_10862(class_2583.field_24360.method_36139(0x55FF55).method_10982(true));
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.meldadex.tango_shared.desc")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43471("item.meldadex.tango_shared.desc2")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43470(""));
        // The usage line is drawn in a formatting colour rather than the white RGB style of the
        // description lines.
        tooltip.add(class_2561.method_43471("item.meldadex.tango_shared.use").method_27692(class_124.field_1080));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Only the server goes on to consume the item or apply effects; the client returns at
        // once.
        if (level.field_9236) return class_1271.method_22427(stack);

        if (player instanceof class_3222 sp) {
            ItemSlotTrackerComponent tracker = ItemSlotTrackerComponent.KEY.get(sp);
            // A positive cooldown for this item refuses use before any block is looked at.
            if (tracker.getSlotCooldown(this) > 0) return class_1271.method_22431(stack);

            // The ray reaches 5 blocks and ignores fluids, so a log behind water can still be
            // eaten.
            class_239 hitResult = player.method_5745(5.0, 0.0f, false);
            if (hitResult instanceof class_3965 blockHit) {
                class_2338 pos = blockHit.method_17777();
                class_2680 state = level.method_8320(pos);

                boolean isLog = state.method_26164(class_3481.field_15475);
                boolean isBranch = state.method_27852(Meldadex.IRON_BRANCH_BLOCK);

                // Any other block or a miss falls to the refusal at the end with the stack
                // unchanged.
                if (isLog || isBranch) {
                    // The log or branch is removed with no drops.
                    level.method_22352(pos, false);

                    // A branch gives 480 ticks and a log 240, at 20 ticks per second.
                    int durationSeconds = isBranch ? 24 : 12;
                    class_1293 instance = new class_1293(DotaEffects.TANGO_HEAL,
                            durationSeconds * 20, 0, false, false, true);
                    player.method_6092(instance);
                    // The applied instance is handed on so other players can see the heal.
                    EffectSync.syncEffectToAll(sp, instance);
                    level.method_8396(null, player.method_24515(), DotaSounds.TANGO_USE,
                            class_3419.field_15248, 0.4f, 1.0f);

                    // Only a successful block bite uses up one shared tango.
                    stack.method_7934(1);
                    return class_1271.method_22427(stack);
                }
            }
        }
        return class_1271.method_22431(stack);
    }
}
