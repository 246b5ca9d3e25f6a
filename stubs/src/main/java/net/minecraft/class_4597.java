// Host stand-in for Minecraft's VertexConsumerProvider.
package net.minecraft;

@FunctionalInterface
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);
}
