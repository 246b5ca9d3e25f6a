// Stand-in for the maker's other mod TaltetroMod: the items the creative tab lists, plain.
package com.taltetro;

import net.minecraft.class_1792;

public final class TaltetroMod {
    public static final class_1792 DIFFUSAL_BLADE = new class_1792(new class_1792.class_1793());
    public static final class_1792 TALTETRO = new class_1792(new class_1792.class_1793());

    private TaltetroMod() {}
}
