// Stand-in for the maker's other mod Nortaza: the items the creative tab lists, plain.
package com.nortaza;

import net.minecraft.class_1792;

public final class Nortaza {
    public static final class_1792 ORACLE_SPHERE = new class_1792(new class_1792.class_1793());

    private Nortaza() {}
}
