// Stand-in for the maker's other mod ModItems: the items the creative tab lists, plain.
package com.lorretix.item;

import net.minecraft.class_1792;

public final class ModItems {
    public static final class_1792 AXE_ITEM = new class_1792(new class_1792.class_1793());

    private ModItems() {}
}
