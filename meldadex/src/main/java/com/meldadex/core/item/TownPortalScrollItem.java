/*
 * A single-use scroll that, on use, sends a server player to their respawn point or the world
 * spawn, plays a teleport sound there and consumes one scroll, unless the slot tracker reports a
 * cooldown; the display name and tooltip are built from translation keys.
 */
package com.meldadex.core.item;

import com.meldadex.core.component.ItemSlotTrackerComponent;
import com.meldadex.core.visual.DotaSounds;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

/**
 * Single-stack item.
 */
public class TownPortalScrollItem extends class_1792 implements IDotaItem {

    public TownPortalScrollItem() {
        // Max stack size 1.
        super(new class_1792.class_1793().method_7889(1));
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471("item.meldadex.town_portal_scroll")
            .method_10862(class_2583.field_24360.method_36139(0x55FFFF).method_10982(true));
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.meldadex.town_portal_scroll.desc")
            .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43471("item.meldadex.town_portal_scroll.desc2")
            .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43470(""));
        tooltip.add(class_2561.method_43471("item.meldadex.town_portal_scroll.use").method_27692(class_124.field_1080));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // The client only reports success; the teleport and consumption happen on the server.
        if (level.field_9236) return class_1271.method_22427(stack);
        // Only a server player has the tracker component and can be teleported, so any other
        // player fails.
        if (!(player instanceof class_3222 sp)) return class_1271.method_22431(stack);

        ItemSlotTrackerComponent tracker = ItemSlotTrackerComponent.KEY.get(sp);
        // A positive cooldown blocks use and leaves the stack untouched.
        if (tracker.getSlotCooldown(this) > 0) return class_1271.method_22431(stack);

        // The respawn point, or the world spawn for a player without one.
        class_2338 home = sp.method_26280() != null ? sp.method_26280() : sp.method_51469().method_43126();
        // Adding 0.5 centres the player on the block in x and z, so home (10, 64, -3) becomes
        // (10.5, 64, -2.5).
        sp.method_20620(home.method_10263() + 0.5, home.method_10264(), home.method_10260() + 0.5);
        // This runs after the teleport, so the sound plays at the destination, and the null player
        // lets every nearby player hear it.
        level.method_8396(null, sp.method_24515(), DotaSounds.TELEPORT_USE, class_3419.field_15248, 0.4f, 1.0f);
        stack.method_7934(1);
        return class_1271.method_22427(stack);
    }
}
