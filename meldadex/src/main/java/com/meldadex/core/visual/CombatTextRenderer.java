/*
 * Static helpers that emit bursts of effects at a world position by calling method_14199 on the
 * given level. showMiss makes one small burst and showCrit stacks four, all placed one unit above
 * pos.y.
 */
package com.meldadex.core.visual;

import net.minecraft.class_2246;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public class CombatTextRenderer {
    public static void showMiss(class_3218 level, class_243 pos) {
        // After the particle come x, y + 1.0 and z, then a count of 8, three spread values and a
        // speed. The vertical spread of 0.8 is the widest of the three.
        level.method_14199(class_2398.field_11204, pos.field_1352, pos.field_1351 + 1.0, pos.field_1350, 8, 0.5, 0.8,
                0.5, 0.01);
    }

    public static void showCrit(class_3218 level, class_243 pos) {
        // The first two calls use the same particle type with two different block states, 100 and
        // 150 of each, and make up most of the crit burst. The last two calls add 10 and 5 more.
        level.method_14199(
                new class_2388(class_2398.field_11217, class_2246.field_10002.method_9564()),
                pos.field_1352, pos.field_1351 + 1.0, pos.field_1350, 100, 0.5, 0.5, 0.5, 0.2);
        level.method_14199(
                new class_2388(class_2398.field_11217, class_2246.field_10541.method_9564()),
                pos.field_1352, pos.field_1351 + 1.0, pos.field_1350, 150, 0.4, 0.4, 0.4, 0.1);
        level.method_14199(class_2398.field_11209, pos.field_1352, pos.field_1351 + 1.0, pos.field_1350, 10, 0.3, 0.3,
                0.3, 0.1);
        level.method_14199(class_2398.field_11227, pos.field_1352, pos.field_1351 + 1.0, pos.field_1350, 5, 0.5, 0.5,
                0.5, 0.0);
    }
}
