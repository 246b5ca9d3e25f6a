/*
 * Keeps a client-side list of short-lived waves: addWave appends one at full alpha with progress
 * 0, and each tick() ages every wave and removes it once progress reaches 1. Renderers read the
 * same list through getWaves.
 */
package com.meldadex.client.render;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;

/**
 * Хранит активные волны и обновляет их прогресс.
 */
@Environment(EnvType.CLIENT)
public class WaveManager {

    @Environment(EnvType.CLIENT)
    public static class Wave {
        public class_243 pos;
        public class_243 direction;
        public float progress;
        public int alpha;
        public int age;

        public Wave(class_243 pos, class_243 direction) {
            this.pos = pos;
            this.direction = direction;
            this.progress = 0.0f;
            this.alpha = 255;
            this.age = 0;
        }
    }

    private static final List<Wave> waves = new ArrayList<>();

    public static void addWave(class_243 pos, class_243 direction) {
        waves.add(new Wave(pos, direction));
    }

    public static void tick() {
        Iterator<Wave> it = waves.iterator();
        while (it.hasNext()) {
            Wave w = it.next();
            w.age++;
            int maxAge = 15;
            // Progress is age over 15, clamped at 1: a wave at age 6 has progress 0.4, and it is
            // removed on its 15th tick.
            w.progress = Math.min(1.0f, (float) w.age / maxAge);
            if (w.progress >= 1.0f) {
                it.remove();
            }
        }
    }

    /**
     * Returns the backing list itself, so callers see removals made by tick(), and any change they
     * make alters the shared state.
     */
    public static List<Wave> getWaves() {
        return waves;
    }
}
