// Host stand-in for Minecraft's ElytraEntityModel.
package net.minecraft;

public class class_563<T extends class_1309> extends class_583<T> {
    public class_563(class_630 root) {
    }

    /**
     * Leaves the wings unposed, where Minecraft's model sets them from the entity's state.
     */
    public void method_17079(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw,
                             float headPitch) {
    }
}
