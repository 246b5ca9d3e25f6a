// Host stand-in for Minecraft's PositionedSoundInstance.
package net.minecraft;

/**
 * Keeps only the sound, pitch and volume, unlike Minecraft's class, which also sets a category and
 * a position.
 */
public record class_1109(class_3414 sound, float pitch, float volume) implements class_1113 {
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound, pitch, volume);
    }
}
