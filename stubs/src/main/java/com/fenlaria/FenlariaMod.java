// Stand-in for the maker's other mod FenlariaMod: the items the creative tab lists, plain.
package com.fenlaria;

import net.minecraft.class_1792;

public final class FenlariaMod {
    public static final class_1792 ANTI_MAGE_WEAPON = new class_1792(new class_1792.class_1793());

    private FenlariaMod() {}
}
