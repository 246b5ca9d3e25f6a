// Host stand-in for Minecraft's SoundInstance.
package net.minecraft;

public interface class_1113 {
}
