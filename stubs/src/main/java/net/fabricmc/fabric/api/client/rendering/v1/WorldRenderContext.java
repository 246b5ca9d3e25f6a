// Host stand-in for Fabric API's WorldRenderContext.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/**
 * Only four of Fabric's accessors.
 */
public interface WorldRenderContext {
    class_4587 matrixStack();

    class_4184 camera();

    float tickDelta();

    class_4597 consumers();
}
