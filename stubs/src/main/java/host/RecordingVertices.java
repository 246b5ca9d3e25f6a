// Host (stand-in for Minecraft's vertex buffers): draws nothing, but records each model drawn with the
// texture of its render layer and its tint, and counts loose vertices.
package host;

import java.util.List;
import java.util.Locale;
import net.minecraft.class_1921;
import net.minecraft.class_4588;
import org.joml.Matrix4f;

public final class RecordingVertices implements class_4588 {
    private final class_1921 layer;
    private final List<String> drawn;

    public RecordingVertices(class_1921 layer, List<String> drawn) {
        this.layer = layer;
        this.drawn = drawn;
    }

    @Override
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        return this;
    }

    @Override
    public void host$model(String model, float red, float green, float blue, float alpha) {
        drawn.add(String.format(Locale.ROOT, "  model %s %s color %.2f,%.2f,%.2f,%.2f", model, layer.texture(), red, green, blue, alpha));
    }
}
