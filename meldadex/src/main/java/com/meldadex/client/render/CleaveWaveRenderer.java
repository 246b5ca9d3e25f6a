package com.meldadex.client.render;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_4587;
import net.minecraft.class_757;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

/**
 * Cleave shockwave renderer.
 * A translucent orange shape that grows forward along the swing direction,
 * with a brighter outline, fading in and out over the wave's progress.
 */
@Environment(EnvType.CLIENT)
public class CleaveWaveRenderer {

    /**
     * Expects progress in 0..1, since size grows linearly with it and fadeOut turns negative above
     * 1. alpha is 0..255.
     */
    public static void renderConeWave(class_4587 poseStack, class_243 cameraPos, class_243 startPos, class_243 direction, float progress, int alpha) {
        // The translation below also adds 0.8 to y, so the wave sits above startPos.
        poseStack.method_22903();

        // Translate to camera-relative position
        poseStack.method_22904(startPos.field_1352 - cameraPos.field_1352, startPos.field_1351 + 0.8 - cameraPos.field_1351, startPos.field_1350 - cameraPos.field_1350);

        // Rotate to match the direction vector
        double yaw = Math.atan2(direction.field_1352, direction.field_1350);
        // atan2(x, z) turns the +Z-built shape toward direction. For example, (1, 0, 0) gives
        // PI/2. The y component is ignored.
        poseStack.method_22907(class_7833.field_40716.rotation((float) yaw));

        // Render settings
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(class_757::method_34540);
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);

        Matrix4f matrix = poseStack.method_23760().method_23761();

        // Cone parameters
        float maxLength = 3.5f; // Max travel distance in blocks
        float maxWidth = 2.0f;  // Max radius at the furthest point

        // Progress 0.5 gives length 1.75 and radius 1.0.
        float currentLength = maxLength * progress;
        float currentWidth = maxWidth * progress;

        // Fade out mostly at the tail end
        float fadeOut = 1.0f;
        // Falls linearly from 1 at progress 0.7 to 0 at 1.0. At 0.85 it is 0.5.
        if (progress > 0.7f) {
            fadeOut = 1.0f - ((progress - 0.7f) / 0.3f);
        }

        // Fade in quickly
        float fadeIn = Math.min(1.0f, progress / 0.15f);

        // Progress 0.5 with alpha 255 gives 1 * 1 * 1 * 0.8 = 0.8.
        float finalAlpha = fadeIn * fadeOut * (alpha / 255f) * 0.8f;

        // Color: Orange (#FF8C00) base
        float r = 1.0f;
        float g = 0.55f;
        float b = 0.0f;

        class_289 tesselator = class_289.method_1348();
        class_287 builder = tesselator.method_1349();

        // Three segments make the outer points a triangle. The loops run side = 0..3, and side 3
        // repeats side 0's position to close the shape.
        int segments = 3;

        // Layer 1: Inner glow, from the origin out to points on a circle pushed forward by currentLength
        builder.method_1328(class_293.class_5596.field_27380, class_290.field_1576);

        // The vertex order alternates origin, then outer point. Reordering changes which triangles
        // the draw mode forms.
        for (int side = 0; side <= segments; side++) {
            float angle = (float) (2.0 * Math.PI * side / segments);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);

            // Center vertex (wave origin)
            builder.method_22918(matrix, 0, 0, 0).method_22915(r, g, b, finalAlpha * 0.1f).method_1344();

            float x = cos * currentWidth;
            float z = sin * currentWidth;
            builder.method_22918(matrix, x, 0, z + currentLength).method_22915(r, g, b, finalAlpha * 0.7f).method_1344();
        }

        tesselator.method_1350();

        // Layer 2: Bright outline through the outer points, as plain GL lines: the other line
        // modes are drawn as triangles for the line shader
        builder.method_1328(class_293.class_5596.field_29345, class_290.field_1576);

        for (int side = 0; side <= segments; side++) {
            float angle = (float) (2.0 * Math.PI * side / segments);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);

            float x = cos * currentWidth;
            float z = sin * currentWidth;
            // Lifted 0.05 above the glow so the outline does not share its plane.
            builder.method_22918(matrix, x, 0.05f, z + currentLength).method_22915(1.0f, 0.7f, 0.1f, finalAlpha).method_1344();
        }

        tesselator.method_1350();

        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();

        poseStack.method_22909();
    }
}
