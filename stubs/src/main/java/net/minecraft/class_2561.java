// Host stand-in for Minecraft's Text: literal or translated content with siblings and a style.
package net.minecraft;

import java.util.List;

public interface class_2561 {
    String getString();

    class_2583 method_10866();

    List<class_2561> method_10855();

    static class_5250 method_43470(String text) {
        return new class_5250(text, null, new Object[0]);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    static class_5250 method_43473() {
        return method_43470("");
    }

    default class_5481 method_30937() {
        return this::getString;
    }

    default class_5250 method_27661() {
        // Only a class_5250 can be copied, as the cast throws for any other text; Minecraft copies
        // any text.
        return ((class_5250) this).host$copy();
    }
}
