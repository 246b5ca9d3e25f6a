// Host (stand-in for Minecraft's vertex buffers): draws nothing, but records each model drawn with the
// texture of its render layer and its tint, and the loose vertices sent to a layer, as quads, with the
// number of quads that have no area.
package host;

import java.util.List;
import java.util.Locale;
import net.minecraft.class_1921;
import net.minecraft.class_4588;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class RecordingVertices implements class_4588 {
    private final class_1921 layer;
    private final List<String> drawn;
    private final Vector3f[] quad = new Vector3f[4];
    private int line = -1;
    private int vertices;
    private int flat;

    public RecordingVertices(class_1921 layer, List<String> drawn) {
        this.layer = layer;
        this.drawn = drawn;
    }

    @Override
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        quad[vertices++ % 4] = matrix.transformPosition(new Vector3f(x, y, z));
        if (vertices % 4 == 0) {
            Vector3f diagonal = new Vector3f(quad[2]).sub(quad[0]);
            Vector3f other = new Vector3f(quad[3]).sub(quad[1]);
            if (diagonal.cross(other).length() < 1.0E-9F) flat++;
        }
        String text = String.format(Locale.ROOT, "  vertices %d %s flat quads %d", vertices, layer.texture(), flat);
        if (line < 0) {
            line = drawn.size();
            drawn.add(text);
        } else {
            drawn.set(line, text);
        }
        return this;
    }

    @Override
    public void host$model(String model, float red, float green, float blue, float alpha) {
        drawn.add(String.format(Locale.ROOT, "  model %s %s color %.2f,%.2f,%.2f,%.2f", model, layer.texture(), red, green, blue, alpha));
    }
}
