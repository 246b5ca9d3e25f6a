// Host stand-in for Minecraft's ResourceType.
package net.minecraft;

public enum class_3264 {
    field_14188, field_14190
}
