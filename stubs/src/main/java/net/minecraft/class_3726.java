// Host stand-in for Minecraft's ShapeContext.
package net.minecraft;

public interface class_3726 {
}
