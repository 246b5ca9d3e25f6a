// Host stand-in for Minecraft's KeyBinding: a key with its presses counted until the client reads them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** Every key binding, the game's and the mods'. */
    public static final List<class_304> host$ALL = new ArrayList<>();
    private final String translationKey;
    private final int code;
    private final String category;
    private int timesPressed;
    private boolean pressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }

    public String method_1431() {
        return translationKey;
    }

    public class_2561 method_16007() {
        return class_2561.method_43470(code == 59 ? ";" : code == 32 ? "Space" : String.valueOf((char) code));
    }

    /** The key of this code goes down. */
    public static void host$press(int code) {
        for (class_304 binding : host$ALL) {
            if (binding.code == code) {
                binding.timesPressed++;
                binding.pressed = true;
            }
        }
    }

    public static void host$releaseAll() {
        for (class_304 binding : host$ALL) binding.pressed = false;
    }
}
