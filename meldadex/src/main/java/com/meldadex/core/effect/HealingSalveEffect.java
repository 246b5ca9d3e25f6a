package com.meldadex.core.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_2390;
import net.minecraft.class_3218;
import net.minecraft.class_4081;

import org.joml.Vector3f;

/**
 * Healing Salve effect - heals the player over time
 */
public class HealingSalveEffect extends class_1291 {
    
    /**
     * Beneficial category; the tint matches the tango effect's green.
     */
    public HealingSalveEffect() {
        // Green color for healing
        super(class_4081.field_18271, 0x55FF55);
    }
    
    @Override
    public void method_5572(class_1309 entity, int amplifier) {    // applyEffectTick
        // Runs only on the server level, so healing and particles happen once there and not again
        // on the client.
        if (entity.method_37908() instanceof class_3218 serverLevel) {    // level()
            // Heal 0.35% of max HP per tick
            float healPerTick = entity.method_6063() * 0.0035F;    // getMaxHealth()
            
            // Don't overheal
            if (entity.method_6032() < entity.method_6063()) {    // getHealth(), getMaxHealth()
                // Example: max HP 20 gives 0.07 per tick, about 1.4 HP per second at 20 ticks per
                // second. At full health nothing is healed.
                entity.method_6025(healPerTick);    // heal()
            }
            
            // Particle effect - green for healing
            if (entity.field_6012 % 3 == 0) {    // tickCount
                // Every third tick, three particles land at random points inside the bounding box,
                // centred horizontally on the entity.
                for (int i = 0; i < 3; i++) {
                    serverLevel.method_14199(    // sendParticles
                        new class_2390(new Vector3f(0.3f, 1.0f, 0.3f), 1.0f),
                        entity.method_23317() + (entity.method_6051().method_43058() - 0.5) * entity.method_17681(),    // getX(), method_6051(), nextDouble(), getBbWidth()
                        entity.method_23318() + entity.method_6051().method_43058() * entity.method_17682(),    // getY(), method_6051(), nextDouble(), getBbHeight()
                        entity.method_23321() + (entity.method_6051().method_43058() - 0.5) * entity.method_17681(),    // getZ(), method_6051(), nextDouble(), getBbWidth()
                        1, 0.0, 0.05, 0.0, 0.0
                    );
                }
            }
        }
    }
    
    /**
     * Returning true makes the tick hook run on every tick, whatever the duration or amplifier.
     */
    @Override
    public boolean method_5552(int duration, int amplifier) {
        // Always "apply" every tick
        return true;
    }
}
