/*
 * Draws an orange translucent sphere with a brighter ring around its middle, centred one block
 * above a player's position as blended for the current frame. render moves the pose stack to that
 * point relative to the camera and sets blend, depth and cull state. It then builds and draws the
 * sphere, builds and draws the ring in a second pass on the same buffer, and finally restores that
 * state and pops the pose. tick advances a static counter shared by every render call.
 */
package com.meldadex.client.render;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.joml.Matrix4f;

/**
 * Aeon Disk shield visual effect.
 *
 * A translucent orange sphere around the player with a bright ring
 * around its equator.
 */
@Environment(EnvType.CLIENT)
public class AeonShieldRenderer {

    /**
     * Bound as texture 0 for both passes; each vertex writes UVs into it, and the vertex colour
     * gives the orange tint.
     */
    private static final class_2960 WHITE = new class_2960("textures/misc/white.png");

    /**
     * Static, so every player's shield shares one count; render adds partialTick to it for a value
     * between ticks.
     */
    private static int renderTicks = 0;

    /**
     * Must be called once per tick by the caller; nothing here resets the counter.
     */
    public static void tick() {
        renderTicks++;
    }

    /**
     * Expects a pose stack whose origin is the camera, since the translation below is the player
     * position minus the camera position.
     */
    public static void render(class_1657 player, class_4587 poseStack, float partialTick) {
        class_310 client = class_310.method_1551();
        class_243 cam = client.field_1773.method_19418().method_19326();

        // Blends from field_6038 toward method_23317() by partialTick: with 10.0, 11.0 and
        // partialTick 0.25 the result is 10.25.
        double px = player.field_6038 + (player.method_23317() - player.field_6038) * partialTick;
        double py = player.field_5971 + (player.method_23318() - player.field_5971) * partialTick;
        double pz = player.field_5989 + (player.method_23321() - player.field_5989) * partialTick;

        double x = px - cam.field_1352;
        double y = py - cam.field_1351 + 1.0; // Lift up 1 block so the sphere is centred on the player
        double z = pz - cam.field_1350;

        float time = (renderTicks + partialTick) * 0.05f;

        // Pushed before translating so the matching pop at the end leaves the caller's stack
        // unchanged.
        poseStack.method_22903();
        poseStack.method_22904(x, y, z);

        // Depth writes are turned off so the translucent shell does not hide geometry drawn after
        // it, and culling is turned off so both the near and far halves show; both are restored at
        // the end.
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.setShader(class_757::method_34541);
        RenderSystem.setShaderTexture(0, WHITE);

        class_289 tesselator = class_289.method_1348();
        class_287 buffer = tesselator.method_1349();
        // Read after the translate, so every vertex below is given relative to the sphere centre.
        Matrix4f matrix = poseStack.method_23760().method_23761();

        // ================================================================
        // Main sphere mesh (single translucent shell)
        // ================================================================
        buffer.method_1328(class_293.class_5596.field_27379, class_290.field_20887);

        float radius = 1.0f;

        // 24 bands by 48 slices gives 1152 cells, each written as two triangles of six vertices,
        // so 6912 vertices per frame.
        int lat = 24;
        int lon = 48;

        for (int i = 0; i < lat; i++) {
            // At i = 0, phi1 is 0 and cos gives y = 1, which is the top pole. At i = 23, phi2 is
            // PI, which is the bottom pole. At the poles sin is 0, so two corners of each cell
            // meet and one triangle collapses.
            float phi1 = (float) Math.PI * i / lat;         // 0 to PI
            float phi2 = (float) Math.PI * (i + 1) / lat;

            for (int j = 0; j < lon; j++) {
                // With j = 47, theta2 reaches 2·PI, the same angle as theta1 for j = 0, so the
                // last slice closes the seam.
                float theta1 = (float) (2.0 * Math.PI * j / lon);
                float theta2 = (float) (2.0 * Math.PI * (j + 1) / lon);

                // Full spherical coords
                float x1 = radius * (float)(Math.sin(phi1) * Math.cos(theta1));
                float y1 = radius * (float)(Math.cos(phi1));
                float z1 = radius * (float)(Math.sin(phi1) * Math.sin(theta1));

                // Corner on the next band down at the same angle.
                float x2 = radius * (float)(Math.sin(phi2) * Math.cos(theta1));
                float y2 = radius * (float)(Math.cos(phi2));
                float z2 = radius * (float)(Math.sin(phi2) * Math.sin(theta1));

                // Corner on the next band down at the next angle.
                float x3 = radius * (float)(Math.sin(phi2) * Math.cos(theta2));
                float y3 = radius * (float)(Math.cos(phi2));
                float z3 = radius * (float)(Math.sin(phi2) * Math.sin(theta2));

                // Corner on the current band at the next angle.
                float x4 = radius * (float)(Math.sin(phi1) * Math.cos(theta2));
                float y4 = radius * (float)(Math.cos(phi1));
                float z4 = radius * (float)(Math.sin(phi1) * Math.sin(theta2));

                // Same colour and alpha on every vertex, so the shell has no shading.
                float alpha = 0.15f;

                float r1 = 1.0f, g1 = 0.55f, b1 = 0.0f;

                // Triangle 1: v1, v2, v3
                buffer.method_22918(matrix, x1, y1, z1).method_22915(r1, g1, b1, alpha).method_22913(0.0f, 0.0f).method_1344();
                buffer.method_22918(matrix, x2, y2, z2).method_22915(r1, g1, b1, alpha).method_22913(0.0f, 1.0f).method_1344();
                buffer.method_22918(matrix, x3, y3, z3).method_22915(r1, g1, b1, alpha).method_22913(1.0f, 1.0f).method_1344();

                // Triangle 2: v1, v3, v4
                buffer.method_22918(matrix, x1, y1, z1).method_22915(r1, g1, b1, alpha).method_22913(0.0f, 0.0f).method_1344();
                buffer.method_22918(matrix, x3, y3, z3).method_22915(r1, g1, b1, alpha).method_22913(1.0f, 1.0f).method_1344();
                buffer.method_22918(matrix, x4, y4, z4).method_22915(r1, g1, b1, alpha).method_22913(1.0f, 0.0f).method_1344();
            }
        }

        // Draws the sphere before the buffer is started again for the ring.
        tesselator.method_1350();

        // ================================================================
        // Rim: bright ring around the sphere's equator (y=0 circle)
        // Quad ring: outer radius, inner radius, with Y thickness
        // ================================================================
        buffer.method_1328(class_293.class_5596.field_27382, class_290.field_20887);

        // Just outside the sphere's radius of 1.0, so the ring's outer wall sits outside the
        // shell.
        float rimRadius = 1.02f;
        // Used both as the radial width and as the vertical thickness. The ring spans radius 0.90
        // to 1.02, and y from -0.06 to 0.06.
        float rimHeight = 0.12f; // thin ring thickness
        // Each segment covers 2·PI/64 radians, which is 5.625 degrees.
        int rimSeg = 64;
        float rimAlpha = 0.95f;

        float r = 1.0f, g = 0.55f, b = 0.0f;

        for (int i = 0; i < rimSeg; i++) {
            float a1 = (float) (2.0 * Math.PI * i / rimSeg);
            float a2 = (float) (2.0 * Math.PI * (i + 1) / rimSeg);

            float cos1 = (float) Math.cos(a1);
            float sin1 = (float) Math.sin(a1);
            float cos2 = (float) Math.cos(a2);
            float sin2 = (float) Math.sin(a2);

            // The same on every pass; it gives 1.02 - 0.12 = 0.90.
            float inner = rimRadius - rimHeight;
            float outer = rimRadius;

            // Top face
            buffer.method_22918(matrix, inner * cos1, rimHeight / 2.0f, inner * sin1).method_22915(r, g, b, rimAlpha).method_22913(0.0f, 0.0f).method_1344();
            // Each face writes four vertices, so each segment adds four faces and 16 vertices,
            // giving 1024 for the ring.
            buffer.method_22918(matrix, outer * cos1, rimHeight / 2.0f, outer * sin1).method_22915(r, g, b, rimAlpha).method_22913(1.0f, 0.0f).method_1344();
            buffer.method_22918(matrix, outer * cos2, rimHeight / 2.0f, outer * sin2).method_22915(r, g, b, rimAlpha).method_22913(1.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, inner * cos2, rimHeight / 2.0f, inner * sin2).method_22915(r, g, b, rimAlpha).method_22913(0.0f, 1.0f).method_1344();

            // Bottom face
            buffer.method_22918(matrix, inner * cos1, -rimHeight / 2.0f, inner * sin1).method_22915(r, g, b, rimAlpha).method_22913(0.0f, 0.0f).method_1344();
            // Written in the reverse order of the top face; with culling off, both faces show
            // either way.
            buffer.method_22918(matrix, inner * cos2, -rimHeight / 2.0f, inner * sin2).method_22915(r, g, b, rimAlpha).method_22913(0.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, outer * cos2, -rimHeight / 2.0f, outer * sin2).method_22915(r, g, b, rimAlpha).method_22913(1.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, outer * cos1, -rimHeight / 2.0f, outer * sin1).method_22915(r, g, b, rimAlpha).method_22913(1.0f, 0.0f).method_1344();

            // Outer wall
            buffer.method_22918(matrix, outer * cos1, rimHeight / 2.0f, outer * sin1).method_22915(r, g, b, rimAlpha).method_22913(0.0f, 0.0f).method_1344();
            // Stands at the outer radius and joins the top and bottom edges.
            buffer.method_22918(matrix, outer * cos1, -rimHeight / 2.0f, outer * sin1).method_22915(r, g, b, rimAlpha).method_22913(0.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, outer * cos2, -rimHeight / 2.0f, outer * sin2).method_22915(r, g, b, rimAlpha).method_22913(1.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, outer * cos2, rimHeight / 2.0f, outer * sin2).method_22915(r, g, b, rimAlpha).method_22913(1.0f, 0.0f).method_1344();

            // Inner wall
            buffer.method_22918(matrix, inner * cos1, rimHeight / 2.0f, inner * sin1).method_22915(r, g, b, rimAlpha).method_22913(0.0f, 0.0f).method_1344();
            // Stands at the inner radius and joins the top and bottom edges.
            buffer.method_22918(matrix, inner * cos2, rimHeight / 2.0f, inner * sin2).method_22915(r, g, b, rimAlpha).method_22913(1.0f, 0.0f).method_1344();
            buffer.method_22918(matrix, inner * cos2, -rimHeight / 2.0f, inner * sin2).method_22915(r, g, b, rimAlpha).method_22913(1.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, inner * cos1, -rimHeight / 2.0f, inner * sin1).method_22915(r, g, b, rimAlpha).method_22913(0.0f, 1.0f).method_1344();
        }

        tesselator.method_1350();

        // Restores cull, depth writes and blend to their enabled or disabled defaults; the shader
        // and texture set above stay bound.
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
        poseStack.method_22909();
    }
}
