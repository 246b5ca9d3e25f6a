// Host stand-in for Minecraft's Tessellator: draw() records how many vertices were drawn, in which mode,
// with the shader texture, in the frame being rendered.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.List;

public class class_289 {
    private static final class_289 INSTANCE = new class_289();
    /** Host: the lines of the frame being rendered, or null outside a frame. */
    public static List<String> host$drawn;
    private final class_287 buffer = new class_287();

    public static class_289 method_1348() {
        return INSTANCE;
    }

    public class_287 method_1349() {
        return buffer;
    }

    public void method_1350() {
        if (host$drawn != null) {
            host$drawn.add(String.format("  vertices %d %s texture %s shape %08x", buffer.vertices, buffer.mode,
                    RenderSystem.host$texture, buffer.shape));
        }
        buffer.vertices = 0;
    }
}
