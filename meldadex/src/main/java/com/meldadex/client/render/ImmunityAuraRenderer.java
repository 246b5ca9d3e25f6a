/*
 * Draws a translucent golden aura at a player's interpolated position: two banded rings about 1.5
 * blocks above the feet, turning in opposite directions and tilting over time, plus dust particles
 * spawned around them. tick() advances a shared static counter, and render() combines that counter
 * with partialTick into one smooth time value. That value drives the ring rotations, the wave
 * along each band and the particle gate. renderRing pushes and pops the pose stack and sets the
 * render state it needs, then resets it after drawing.
 */
package com.meldadex.client.render;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_757;
import net.minecraft.class_7833;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Рендерит ауру иммунитета вокруг игрока — два вращающихся кольца и частицы.
 */
@Environment(EnvType.CLIENT)
public class ImmunityAuraRenderer {

    /**
     * Plain white texture for the band, so the visible colour comes only from the per-vertex
     * colour and alpha.
     */
    private static final class_2960 WHITE = new class_2960("textures/misc/white.png");
    private static final Vector3f YELLOW = new Vector3f(1.0f, 0.85f, 0.0f);
    private static final Vector3f GOLD = new Vector3f(1.0f, 0.7f, 0.0f);
    private static final Random RAND = new Random();

    /**
     * Shared by every player drawn with this class; only tick() changes it and nothing resets it.
     */
    private static int renderTicks = 0;

    public static void tick() {
        renderTicks++;
    }

    /**
     * Blends previous and current tick positions by partialTick so the aura follows the player
     * between ticks; e.g. previous x 10.0, current x 10.4 and partialTick 0.5 give px 10.2.
     */
    public static void render(class_1657 player, class_4587 poseStack, float partialTick) {
        class_310 client = class_310.method_1551();
        class_243 cam = client.field_1773.method_19418().method_19326();

        double px = player.field_6038 + (player.method_23317() - player.field_6038) * partialTick;
        double py = player.field_5971 + (player.method_23318() - player.field_5971) * partialTick;
        double pz = player.field_5989 + (player.method_23321() - player.field_5989) * partialTick;

        // Whole ticks plus the fractional tick, scaled down: 100 ticks give time 2.0, so the first
        // ring's spin of time × 25 reaches 50 degrees.
        float time = (renderTicks + partialTick) * 0.02f;

        renderRing(poseStack, px, py, pz, cam, time, 1.0f);
        // Negating time spins the second ring the other way, and the 1.05 scale moves it slightly
        // outward so the two bands don't coincide.
        renderRing(poseStack, px, py, pz, cam, -time, 1.05f);

        // Частицы
        class_638 level = class_310.method_1551().field_1687;
        // The gate checks only renderTicks, which changes once per tick, so every render call made
        // during a qualifying tick spawns one particle.
        if (level != null && renderTicks % 3 == 0) {
            float angle = RAND.nextFloat() * 6.2831855f;
            // Particles land 0.9 to 1.6 blocks from the player's axis and 0.5 to 2.5 above the
            // feet (1.5 ± 1.0), drifting upward at 0.005.
            float rad = 0.9f + RAND.nextFloat() * 0.7f;
            float h = (RAND.nextFloat() - 0.5f) * 2.0f;
            double ppx = px + Math.cos(angle) * rad;
            double ppy = py + 1.5 + h;
            double ppz = pz + Math.sin(angle) * rad;
            Vector3f color = RAND.nextBoolean() ? YELLOW : GOLD;
            level.method_8406(new class_2390(color, 0.5f), ppx, ppy, ppz, 0.0, 0.005, 0.0);
        }
    }

    /**
     * Draws one ring as a flat band of 200 segments in its local XZ plane, with a top and a bottom
     * face 0.06 apart.
     */
    private static void renderRing(class_4587 poseStack, double px, double py, double pz, class_243 cam,
                                   float time, float radiusScale) {
        poseStack.method_22903();
        // Subtracting the camera position gives the camera-relative offset the pose stack expects;
        // the extra 1.5 lifts the ring to about chest height.
        poseStack.method_22904(px - cam.field_1352, py - cam.field_1351 + 1.5, pz - cam.field_1350);

        // Rotations apply in the order Y, X, Z on the local frame: a steady spin of time × 25
        // degrees, a tilt swinging from -15 to 55 degrees around 20, and a ±10 degree wobble.
        float tiltAngle = (float) Math.sin(time * 0.4f) * 35.0f;
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(time * 25.0f));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(20.0f + tiltAngle));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees((float) Math.sin(time * 0.3f) * 10.0f));

        // Depth writes are off so the translucent band doesn't hide what is drawn behind it
        // afterwards; blending lets the 0.45 alpha show through.
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(class_757::method_34541);
        RenderSystem.setShaderTexture(0, WHITE);

        class_289 tesselator = class_289.method_1348();
        class_287 buffer = tesselator.method_1349();
        // Each segment adds four triangles, six vertices per face, so one ring submits 200 × 12 =
        // 2400 vertices.
        buffer.method_1328(class_293.class_5596.field_27379, class_290.field_20887);
        Matrix4f matrix = poseStack.method_23760().method_23761();

        float innerR = 0.95f * radiusScale;
        // With radiusScale 1.05 the band runs from 0.9975 to 1.365.
        float outerR = 1.3f * radiusScale;
        float height = 0.03f;
        int segments = 200;

        for (int i = 0; i < segments; i++) {
            // Neighbouring segments share an edge angle, since a2 of step i equals a1 of step i +
            // 1, so the band has no gaps; each step spans 1.8 degrees.
            float a1 = (float) (2 * Math.PI * i / segments);
            float a2 = (float) (2 * Math.PI * (i + 1) / segments);

            // Six crests around the ring with amplitude 0.05. Both radii move together, so the
            // band width stays at 0.35 × radiusScale.
            float wave = (float) Math.sin(a1 * 6.0f + time * 2.0f) * 0.05f;
            float nextWave = (float) Math.sin(a2 * 6.0f + time * 2.0f) * 0.05f;

            float ir1 = innerR + wave;
            float or1 = outerR + wave;
            float ir2 = innerR + nextWave;
            float or2 = outerR + nextWave;

            // Corners run inner-start, outer-start, outer-end, inner-end, so triangles (1,2,3) and
            // (1,3,4) cover each segment's quad.
            float x1 = ir1 * (float) Math.cos(a1);
            float z1 = ir1 * (float) Math.sin(a1);
            float x2 = or1 * (float) Math.cos(a1);
            float z2 = or1 * (float) Math.sin(a1);
            float x3 = or2 * (float) Math.cos(a2);
            float z3 = or2 * (float) Math.sin(a2);
            float x4 = ir2 * (float) Math.cos(a2);
            float z4 = ir2 * (float) Math.sin(a2);

            float alpha = 0.45f;
            float r = 1.0f, g = 0.8f, b = 0.1f;

            // Верхняя грань
            buffer.method_22918(matrix, x1, height, z1).method_22915(r, g, b, alpha).method_22913(0, 0).method_1344();
            buffer.method_22918(matrix, x2, height, z2).method_22915(r, g, b, alpha).method_22913(1, 0).method_1344();
            buffer.method_22918(matrix, x3, height, z3).method_22915(r, g, b, alpha).method_22913(1, 1).method_1344();

            buffer.method_22918(matrix, x1, height, z1).method_22915(r, g, b, alpha).method_22913(0, 0).method_1344();
            buffer.method_22918(matrix, x3, height, z3).method_22915(r, g, b, alpha).method_22913(1, 1).method_1344();
            buffer.method_22918(matrix, x4, height, z4).method_22915(r, g, b, alpha).method_22913(0, 1).method_1344();

            // Нижняя грань
            buffer.method_22918(matrix, x1, -height, z1).method_22915(r, g, b, alpha).method_22913(0, 0).method_1344();
            buffer.method_22918(matrix, x3, -height, z3).method_22915(r, g, b, alpha).method_22913(1, 1).method_1344();
            buffer.method_22918(matrix, x2, -height, z2).method_22915(r, g, b, alpha).method_22913(1, 0).method_1344();

            buffer.method_22918(matrix, x1, -height, z1).method_22915(r, g, b, alpha).method_22913(0, 0).method_1344();
            buffer.method_22918(matrix, x4, -height, z4).method_22915(r, g, b, alpha).method_22913(0, 1).method_1344();
            buffer.method_22918(matrix, x3, -height, z3).method_22915(r, g, b, alpha).method_22913(1, 1).method_1344();
        }

        // Submits the built vertices; the pop at the end must stay paired with the push at the
        // start of this method.
        tesselator.method_1350();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
        poseStack.method_22909();
    }
}
