// Host stand-in for Minecraft's EntityModel: drawing it records the model in its vertex consumer.
package net.minecraft;

public abstract class class_583<T extends class_1297> {
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green,
                            float blue, float alpha) {
        vertices.host$model(getClass().getSimpleName(), red, green, blue, alpha);
    }

    public void method_17081(class_583<T> copy) {
    }
}
