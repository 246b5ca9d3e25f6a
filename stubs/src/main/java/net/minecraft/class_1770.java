// Host stand-in for Minecraft's ElytraItem.
package net.minecraft;

public class class_1770 extends class_1792 {
    public class_1770(class_1793 settings) {
        super(settings);
    }

    public static boolean method_7804(class_1799 stack) {
        return stack.method_7919() < stack.method_7936() - 1;
    }
}
