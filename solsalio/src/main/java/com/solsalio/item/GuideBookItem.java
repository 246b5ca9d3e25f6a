/*
 * Single-stack item that runs the replaceable CLIENT_OPENER hook when used on the client side and
 * returns success with the held stack.
 */
package com.solsalio.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class GuideBookItem extends class_1792 {

    /**
     * A no-op until reassigned; whatever is stored here runs on each client-side use.
     */
    public static Runnable CLIENT_OPENER = () -> { };

    public GuideBookItem() {
        super(new class_1792.class_1793().method_7889(1));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        if (level.method_8608())
            CLIENT_OPENER.run();
        return class_1271.method_22427(player.method_5998(hand));
    }
}
