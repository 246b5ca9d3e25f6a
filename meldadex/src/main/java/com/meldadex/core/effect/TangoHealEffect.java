/*
 * Restores hunger slowly while the effect lasts, on the server only. Every 60 ticks a player gains
 * one food point, capped at 20, and saturation is set to the same value. Every fourth tick, two
 * green dust particles are sent at random points inside the entity's bounding box. Entities that
 * are not players get only the particles.
 */
package com.meldadex.core.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_2390;
import net.minecraft.class_3218;
import net.minecraft.class_4081;

import org.joml.Vector3f;

/**
 * Tango Healing Effect - restores hunger over time
 */
public class TangoHealEffect extends class_1291 {

    public TangoHealEffect() {
        // Green color for healing
        super(class_4081.field_18271, 0x55FF55);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        if (entity.method_37908() instanceof class_3218 serverLevel) {
            // Restore hunger over time
            if (entity.field_6012 % 60 == 0 && entity instanceof class_1657 player) {
                class_1702 foodData = player.method_7344();
                // The cap works like this: food 19 becomes 20, and food 20 stays 20.
                int newFood = Math.min(20, foodData.method_7586() + 1);
                foodData.method_7580(newFood);
                // Saturation is replaced, not added to, so afterwards it equals the new food
                // level, for example 20 at full.
                foodData.method_7581(newFood);
            }

            // Particle effect - green sparkles
            if (entity.field_6012 % 4 == 0) {
                for (int i = 0; i < 2; i++) {
                    serverLevel.method_14199(
                        new class_2390(new Vector3f(0.3f, 1.0f, 0.3f), 1.0f),
                        entity.method_23317() + (entity.method_6051().method_43058() - 0.5) * entity.method_17681(),
                        entity.method_23318() + entity.method_6051().method_43058() * entity.method_17682(),
                        entity.method_23321() + (entity.method_6051().method_43058() - 0.5) * entity.method_17681(),
                        1, 0.0, 0.05, 0.0, 0.0
                    );
                }
            }
        }
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }
}
