// Host stand-in for Minecraft's OrderedText: a line of text ready to draw.
package net.minecraft;

@FunctionalInterface
public interface class_5481 {
    class_5481 field_26385 = () -> "";

    String host$string();
}
