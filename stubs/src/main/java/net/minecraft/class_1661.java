// Host stand-in for Minecraft's PlayerInventory: 36 main slots (0-8 the hotbar), 4 armor slots and
// the offhand, indexed 0-35, 36-39 and 40 as vanilla does.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] slots = new class_1799[41];
    public int field_7545;

    public class_1661() {
        Arrays.fill(slots, class_1799.field_8037);
    }

    public int method_5439() {
        return slots.length;
    }

    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack;
    }

    public class_1799 method_7391() {
        return slots[field_7545];
    }

    public void method_5448() {
        Arrays.fill(slots, class_1799.field_8037);
    }

    /** Puts the stack where the same item has room, then in the first empty main slot; false if none. */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 there = slots[i];
            if (!there.method_7960() && there.method_7909() == stack.method_7909() && there.method_7969() == null
                    && stack.method_7969() == null && there.method_7947() < there.method_7914()) {
                int moved = Math.min(stack.method_7947(), there.method_7914() - there.method_7947());
                there.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (slots[i].method_7960()) {
                slots[i] = stack.method_7972();
                stack.method_7939(0);
            }
        }
        return stack.method_7960();
    }
}
