// Host stand-in for Minecraft's NbtList: elements of one type.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> elements = new ArrayList<>();

    @Override
    public byte method_10711() {
        return 9;
    }

    /** The type id of the elements (0 while empty). */
    public byte method_10601() {
        return elements.isEmpty() ? 0 : elements.get(0).method_10711();
    }

    @Override
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 element : elements) copy.add(element.method_10707());
        return copy;
    }

    @Override
    public class_2520 get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public class_2520 set(int index, class_2520 element) {
        // Replacing an element does no type check here, unlike Minecraft, which throws
        // UnsupportedOperationException when the new element's type differs from the list's.
        return elements.set(index, element);
    }

    @Override
    public void add(int index, class_2520 element) {
        if (!elements.isEmpty() && element.method_10711() != method_10601()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + element.method_10711() + " to list of " + method_10601());
        }
        elements.add(index, element);
    }

    @Override
    public class_2520 remove(int index) {
        return elements.remove(index);
    }

    /**
     * A negative index reaches get and throws here, unlike Minecraft, which gives an empty
     * compound.
     */
    public class_2487 method_10602(int index) {
        return index < size() && get(index) instanceof class_2487 compound ? compound : new class_2487();
    }

    public String method_10608(int index) {
        return index < size() && get(index) instanceof class_2519 string ? string.value() : "";
    }
}
