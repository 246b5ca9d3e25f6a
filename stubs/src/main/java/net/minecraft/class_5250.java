// Host stand-in for Minecraft's MutableText: its string is the literal or the translation of its key
// (from assets/<ns>/lang/en_us.json) followed by its siblings.
package net.minecraft;

import host.Language;
import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    class_5250 host$copy() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.siblings.addAll(siblings);
        copy.style = style;
        return copy;
    }

    /** The content alone, without siblings. */
    public String host$content() {
        if (literal != null) return literal;
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        }
        return Language.translate(key, resolved);
    }

    @Override
    public String getString() {
        StringBuilder result = new StringBuilder(host$content());
        for (class_2561 sibling : siblings) result.append(sibling.getString());
        return result.toString();
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public List<class_2561> method_10855() {
        return siblings;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    /**
     * Keeps this text's own style values and fills only unset ones from the argument, where
     * Minecraft's fillStyle lets the argument's values win.
     */
    public class_5250 method_27696(class_2583 parent) {
        this.style = style.method_27702(parent);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.style = style.method_10977(formatting);
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        for (class_124 formatting : formattings) method_27692(formatting);
        return this;
    }

    @Override
    public String toString() {
        return getString();
    }
}
