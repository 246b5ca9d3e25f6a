// Host stand-in for Minecraft's GameOptions: the HUD switch and the game's own key bindings.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
    public static final class_304 host$forward = vanilla("key.forward", 'W');
    public static final class_304 host$left = vanilla("key.left", 'A');
    public static final class_304 host$back = vanilla("key.back", 'S');
    public static final class_304 host$right = vanilla("key.right", 'D');
    public static final class_304 host$jump = vanilla("key.jump", 32);
    public static final class_304 host$sneak = vanilla("key.sneak", 340);
    public static final class_304 host$drop = vanilla("key.drop", 'Q');
    public static final class_304 host$attack = vanilla("key.attack", 0);
    public static final class_304 host$use = vanilla("key.use", 1);
    public static final class_304 host$pick = vanilla("key.pickItem", 2);
    public static final class_304[] host$hotbar = new class_304[9];

    static {
        for (int i = 0; i < 9; i++) host$hotbar[i] = vanilla("key.hotbar." + (i + 1), '1' + i);
    }

    private static class_304 vanilla(String key, int code) {
        // All bindings get one input type and the movement category, unlike vanilla, where attack,
        // use and pick are mouse bindings filed under other categories.
        class_304 binding = new class_304(key, class_3675.class_307.field_1668, code, "key.categories.movement");
        class_304.host$ALL.add(binding);
        return binding;
    }
}
