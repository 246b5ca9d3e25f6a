// Host stand-in for Minecraft's InputUtil: GLFW key codes by name.
package net.minecraft;

import java.util.Map;

public final class class_3675 {
    private static final Map<String, Integer> NAMED = Map.of("SPACE", 32, "SEMICOLON", 59, "ESCAPE", 256,
            "LEFT_SHIFT", 340, "ENTER", 257);

    private class_3675() {}

    /** The GLFW code of a key name (P, G, SEMICOLON, SPACE, ...), or -1. */
    public static int host$code(String name) {
        if (name.length() == 1 && Character.isLetterOrDigit(name.charAt(0))) return Character.toUpperCase(name.charAt(0));
        return NAMED.getOrDefault(name, -1);
    }

    /** Host stand-in for InputUtil.Type. */
    public enum class_307 {
        field_1668, field_1672, field_1671
    }
}
