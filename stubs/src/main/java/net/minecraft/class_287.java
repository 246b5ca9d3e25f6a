// Host stand-in for Minecraft's BufferBuilder: counts the vertices begun since begin(), and hashes
// where they are, so that a drawing that moves shows a different shape.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_287 implements class_4588 {
    int vertices;
    int shape;
    class_293.class_5596 mode;

    public void method_1328(class_293.class_5596 mode, class_293 format) {
        this.mode = mode;
        this.vertices = 0;
        this.shape = 0;
    }

    @Override
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f point = matrix.transformPosition(new Vector3f(x, y, z));
        shape = 31 * shape + java.util.Objects.hash(Math.round(point.x * 1000), Math.round(point.y * 1000), Math.round(point.z * 1000));
        vertices++;
        return this;
    }
}
