// Host stand-in for Minecraft's DrawContext: draws nothing, but keeps a line for each fill, text and
// texture it is asked to draw, at its place on the screen.
package net.minecraft;

import java.util.List;
import java.util.Locale;
import org.joml.Vector4f;

public class class_332 {
    private final class_310 client;
    private final class_4587 matrices = new class_4587();
    private final List<String> drawn;

    public class_332(class_310 client, List<String> drawn) {
        this.client = client;
        this.drawn = drawn;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public int method_51421() {
        return client.method_22683().method_4486();
    }

    public int method_51443() {
        return client.method_22683().method_4502();
    }

    private String at(float x, float y) {
        Vector4f point = matrices.method_23760().method_23761().transform(new Vector4f(x, y, 0, 1));
        return Math.round(point.x) + "," + Math.round(point.y);
    }

    public void host$record(String line) {
        drawn.add(line);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        // A color whose alpha byte is zero leaves no line, while vanilla still submits the
        // invisible quad.
        if (color >>> 24 != 0) drawn.add(String.format(Locale.ROOT, "fill %s %s #%08x", at(x1, y1), at(x2, y2), color));
    }

    public void method_51739(class_1921 layer, int x1, int y1, int x2, int y2, int color) {
        method_25294(x1, y1, x2, y2, color);
    }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        if (!text.isEmpty()) drawn.add(String.format(Locale.ROOT, "text \"%s\" %s #%06x", text.replaceAll("§.", ""), at(x, y), color & 0xFFFFFF));
        return x + renderer.method_1727(text);
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.getString(), x, y, color, shadow);
    }

    public int method_51430(class_327 renderer, class_5481 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.host$string(), x, y, color, shadow);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_51439(renderer, text, centerX - renderer.method_27525(text) / 2, y, color, true);
    }

    /** The stack's count (or the given text) over a slot. */
    public void method_51432(class_327 renderer, class_1799 stack, int x, int y, String countOverride) {
        if (stack.method_7960()) return;
        String count = countOverride != null ? countOverride : stack.method_7947() > 1 ? String.valueOf(stack.method_7947()) : null;
        // Only the count is recorded; vanilla also draws the durability bar and the cooldown
        // overlay here.
        if (count != null) method_51433(renderer, count, x + 17 - renderer.method_1727(count), y + 9, 0xFFFFFF, true);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth,
                             int textureHeight) {
        drawn.add("texture " + texture + " " + at(x, y) + " " + width + "x" + height);
    }
}
