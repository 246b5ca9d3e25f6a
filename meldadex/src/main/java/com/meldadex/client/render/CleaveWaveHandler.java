/*
 * Draws each wave listed by WaveManager by passing its position, direction, progress and alpha,
 * along with the camera position, to CleaveWaveRenderer.
 */
package com.meldadex.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_4587;

/**
 * Cleave wave render hub.
 * Gets the camera position and delegates to CleaveWaveRenderer.
 */
@Environment(EnvType.CLIENT)
public class CleaveWaveHandler {

    public static void renderWaves(class_4587 poseStack, class_4184 camera, float tickDelta) {
        // Read once per frame and shared by every wave drawn below.
        class_243 cameraPos = camera.method_19326();
        for (WaveManager.Wave wave : WaveManager.getWaves()) {
            CleaveWaveRenderer.renderConeWave(poseStack, cameraPos, wave.pos, wave.direction, wave.progress, wave.alpha);
        }
    }
}
