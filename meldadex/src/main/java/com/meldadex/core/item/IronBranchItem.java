/*
 * Defines a single-stack item that adds one strength, agility and intelligence. On server-side
 * use, it places a block from Meldadex.IRON_BRANCH_BLOCK against the face the player looks at
 * within 5 blocks. Placement needs an air cell whose block below is one of the accepted ground
 * types. On success it sets the block, plays a sound and decrements the held stack; an occupied
 * cell or wrong ground fails with no change. Only the slot cooldown gates use, and no mana is
 * charged.
 */
package com.meldadex.core.item;

import com.meldadex.Meldadex;
import com.meldadex.core.component.ItemSlotTrackerComponent;
import com.meldadex.core.stat.IStatProvider;
import com.meldadex.core.stat.PlayerStats;
import com.meldadex.core.stat.StatType;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;

public class IronBranchItem extends class_1792 implements IStatProvider, IDotaItem {

    public IronBranchItem() {
        super(new class_1792.class_1793().method_7889(1));
    }

    // ── Tooltips ────────────────────────────────────────────────────────────

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471("item.meldadex.iron_branch")
                .method_10862(class_2583.field_24360.method_36139(0x8B4513).method_10982(true));
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.meldadex.iron_branch.passive")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("item.meldadex.iron_branch.stats")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43470(""));
        tooltip.add(class_2561.method_43471("item.meldadex.iron_branch.use")
                .method_27692(class_124.field_1080));
    }

    // ── Стат-провайдер ──────────────────────────────────────────────────────

    @Override
    public void applyStats(PlayerStats stats) {
        // Adds 1 to each of the three attributes; the tooltip line is a single argument-free key
        // that must be kept in step by hand.
        stats.addItemBonus(StatType.STRENGTH,     1.0f);
        stats.addItemBonus(StatType.AGILITY,      1.0f);
        stats.addItemBonus(StatType.INTELLIGENCE, 1.0f);
    }

    // ── Активация: смотришь на блок + ПКМ → железная ветвь ─────────────────

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        if (level.field_9236) return class_1271.method_22427(stack);
        if (!(player instanceof class_3222 sp)) return class_1271.method_22431(stack);

        ItemSlotTrackerComponent tracker = ItemSlotTrackerComponent.KEY.get(sp);
        // Only the slot cooldown is checked; a successful placement sets no cooldown.
        if (tracker.getSlotCooldown(this) > 0) return class_1271.method_22431(stack);

        // Casts 5 blocks from the player's view with tick delta 0, ignoring fluids.
        class_239 hitResult = player.method_5745(5.0, 0.0f, false);

        if (hitResult instanceof class_3965 blockHit) {
            // The cell is the neighbour on the hit face; hitting the top of a block at y 64 gives
            // a cell at y 65, whose ground is the hit block itself.
            class_2338 targetPos = blockHit.method_17777().method_10093(blockHit.method_17780());
            class_2680 belowState =
                    level.method_8320(targetPos.method_10074());

            // The ground test reads the block below the placement cell. It must be one of these
            // eight block types.
            boolean isValidGround = belowState.method_27852(class_2246.field_10219)
                    || belowState.method_27852(class_2246.field_10566)
                    || belowState.method_27852(class_2246.field_10253)
                    || belowState.method_27852(class_2246.field_28685)
                    || belowState.method_27852(class_2246.field_10520)
                    || belowState.method_27852(class_2246.field_10402)
                    || belowState.method_27852(class_2246.field_10362)
                    || belowState.method_27852(class_2246.field_28681);

            // Both conditions must hold, so valid ground under a non-air cell still fails.
            if (level.method_8320(targetPos).method_26215() && isValidGround) {
                // Flag 3 notifies neighbours and sends the change to clients.
                level.method_8652(targetPos,
                        Meldadex.IRON_BRANCH_BLOCK.method_9564(),
                        3);
                level.method_8396(null, targetPos, class_3417.field_14718,
                        class_3419.field_15245, 0.4f, 1.0f);
                // With a stack size of 1, the item is used up by a successful placement.
                stack.method_7934(1);
                return class_1271.method_22427(stack);
            }
            // A non-air cell or unaccepted ground returns fail, with no block set and no item
            // used.
            return class_1271.method_22431(stack);
        }

        return class_1271.method_22431(stack);
    }
}
