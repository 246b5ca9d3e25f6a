/*
 * Keeps a living entity at full strength while the effect lasts, on the server side only. Each
 * tick, health is raised to its maximum if it is below it. For server players, mana is also set to
 * its ManaAPI maximum, and food and saturation to 20. Every fifth tick, white dust is sent at a
 * random point inside the entity's bounding box.
 */
package com.meldadex.core.effect;

import com.solsalio.api.ManaAPI;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1702;
import net.minecraft.class_2390;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4081;

import org.joml.Vector3f;

/**
 * Immortality Effect - keeps health, mana and hunger full every tick
 */
public class ImmortalityEffect extends class_1291 {

    public ImmortalityEffect() {
        super(class_4081.field_18271, 0xFFFFFF);
    }

    /**
     * This runs every tick because the tick check below returns true, so any loss is undone on the
     * next tick.
     */
    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        if (entity.method_37908() instanceof class_3218 serverLevel) {

            // Restore health to full
            if (entity.method_6032() < entity.method_6063()) {
                // Health is set straight to the maximum rather than healed, so a large drop is
                // restored in one tick.
                entity.method_6033(entity.method_6063());
            }

            // Restore mana and hunger every tick
            if (entity instanceof class_3222 sp) {
                int maxMana = ManaAPI.getMaxMana(sp);
                ManaAPI.setCurrentMana(sp, maxMana);

                class_1702 foodData = sp.method_7344();
                foodData.method_7580(20);
                foodData.method_7581(20.0F);
            }

            // White particles around the player
            if (entity.field_6012 % 5 == 0) {
                // Three particles are sent at one point, with only a small vertical spread of 0.05
                // and zero speed.
                serverLevel.method_14199(
                    new class_2390(new Vector3f(1.0f, 1.0f, 1.0f), 1.0f),
                    entity.method_23317() + (entity.method_6051().method_43058() - 0.5) * entity.method_17681(),
                    entity.method_23318() + entity.method_6051().method_43058() * entity.method_17682(),
                    entity.method_23321() + (entity.method_6051().method_43058() - 0.5) * entity.method_17681(),
                    3, 0.0, 0.05, 0.0, 0.0
                );
            }
        }
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }
}
