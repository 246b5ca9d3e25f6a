// Stand-in for the maker's other mod BrinorexMod: the items the creative tab lists, plain.
package com.brinorex;

import net.minecraft.class_1792;

public final class BrinorexMod {
    public static final class_1792 DAZZLE_STAFF = new class_1792(new class_1792.class_1793());

    private BrinorexMod() {}
}
