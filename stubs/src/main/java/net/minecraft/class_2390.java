// Host stand-in for Minecraft's DustParticleEffect.
package net.minecraft;

import org.joml.Vector3f;

/**
 * The scale is kept as given, whereas vanilla clamps it to 0.01–4.
 */
public record class_2390(Vector3f color, float scale) implements class_2394 {
    @Override
    public class_2396<?> method_10295() {
        return class_2398.field_11212;
    }
}
