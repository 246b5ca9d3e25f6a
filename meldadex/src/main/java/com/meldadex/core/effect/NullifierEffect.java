/*
 * Marks an entity with a harmful effect whose only work is drawing purple particles around it on
 * the server. Every third tick, four particles orbit at mid-height, and a looser burst of three is
 * sent at the centre.
 */
package com.meldadex.core.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_2390;
import net.minecraft.class_3218;
import net.minecraft.class_4081;

import org.joml.Vector3f;

/**
 * Nullifier Effect - harmful effect shown with purple particles
 */
public class NullifierEffect extends class_1291 {

    public NullifierEffect() {
        super(class_4081.field_18272, 0xAA00FF); // Purple color
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        if (!(entity.method_37908() instanceof class_3218 level)) return;

        // Ticks run every tick, so this skip limits drawing to one tick in three.
        if (entity.field_6012 % 3 != 0) return;

        double x = entity.method_23317();
        double y = entity.method_23318() + entity.method_17682() / 2.0;
        double z = entity.method_23321();

        // Purple chains around the entity
        for (int i = 0; i < 4; i++) {
            // The four points sit a quarter turn apart, and the ring turns 0.3 rad per tick, or
            // 0.9 rad between drawn frames. At tick 30, point 0 sits at 9 mod 2π, about 2.72 rad.
            double angle = (entity.field_6012 * 0.3 + i * Math.PI / 2) % (Math.PI * 2);
            double radius = 0.6;
            double px = x + Math.cos(angle) * radius;
            double pz = z + Math.sin(angle) * radius;
            // Each point bobs up to 0.5 above or below mid-height, and adding the index keeps the
            // points out of step.
            double py = y + Math.sin(entity.field_6012 * 0.2 + i) * 0.5;

            level.method_14199(
                new class_2390(new Vector3f(0.6f, 0.0f, 1.0f), 1.0f),
                px, py, pz, 1, 0, 0, 0, 0
            );
        }

        // Flash of purple light
        level.method_14199(
            new class_2390(new Vector3f(0.8f, 0.3f, 1.0f), 0.8f),
            x, y, z, 3, 0.4, 0.5, 0.4, 0
        );
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }
}
