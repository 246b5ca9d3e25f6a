/*
 * Defines a block with a thin upright column shape and a fixed set of block properties. The same
 * shape answers both shape queries overridden below, and two further queries return fixed values
 * whatever the state or position.
 */
package com.meldadex.core.block;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class IronBranchBlock extends class_2248 {
    /**
     * The column spans 0.375 to 0.625 on X and Z and 0 to 1 on Y. That makes it a quarter of a
     * block wide, centred, and a full block tall.
     */
    private static final class_265 SHAPE = class_259.method_1081(0.375, 0.0, 0.375, 0.625, 1.0, 0.625);

    public IronBranchBlock() {
        // Both state predicates in this chain return false for every state, level and position.
        super(class_4970.class_2251.method_9637()
                .method_9632(0.5f)
                .method_9626(class_2498.field_11547)
                .method_31710(class_3620.field_15996)
                .method_22488()
                .method_26245((state, level, pos) -> false)
                .method_26243((state, level, pos) -> false)
                .method_9624()
                .method_9618());
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        return SHAPE;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        return SHAPE;
    }

    /**
     * This override and the one below ignore all of their arguments, so neighbours or placement
     * never change the answer.
     */
    @Override
    public boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {
        return true;
    }

    @Override
    public float method_9575(class_2680 state, class_1922 level, class_2338 pos) {
        return 1.0f;
    }
}
