// Stand-in for the maker's other mod LinkenMod: the items the creative tab lists, plain.
package com.qualerix;

import net.minecraft.class_1792;

public final class LinkenMod {
    public static final class_1792 LINKEN_SPHERE = new class_1792(new class_1792.class_1793());

    private LinkenMod() {}
}
