/*
 * A status effect that, on the server, gives a server player 1 mana through ManaAPI every 60 ticks
 * unless their mana regen is blocked. Every 3 ticks it also spawns three blue dust particles at
 * random points inside the affected entity's bounds.
 */
package com.meldadex.core.effect;

import com.solsalio.api.ManaAPI;
import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_2390;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4081;

import org.joml.Vector3f;

public class ClarityEffect extends class_1291 {
    public ClarityEffect() {
        super(class_4081.field_18271, 0x55FFFF);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        // Client-side calls stop here, so mana and particles are handled only by the server level.
        if (!(entity.method_37908() instanceof class_3218 serverLevel)) return;

        // Restore 1 mana every 3 seconds via SolsaLio API
        if (entity.field_6012 % 60 == 0) {
            if (entity instanceof class_3222 sp) {
                SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(sp);
                // This return also skips the particle block below. Every multiple of 60 is a
                // multiple of 3, so on a blocked tick such as 120 no particles appear.
                if (comp.isManaRegenBlocked()) return;
                ManaAPI.addMana(sp, 1);
            }
        }

        // Blue particle effect
        if (entity.field_6012 % 3 == 0) {
            for (int i = 0; i < 3; i++) {
                // X and Z are offset by up to half the width each way, and Y runs from the feet up
                // to the full height. A count of 1 with 0.05 as the Y value is passed to the
                // level.
                serverLevel.method_14199(new class_2390(new Vector3f(0.3f, 0.6f, 1.0f), 1.0f),
                        entity.method_23317() + (entity.method_6051().method_43058() - 0.5) * entity.method_17681(),
                        entity.method_23318() + entity.method_6051().method_43058() * entity.method_17682(),
                        entity.method_23321() + (entity.method_6051().method_43058() - 0.5) * entity.method_17681(),
                        1, 0, 0.05, 0, 0);
            }
        }
    }

    /**
     * Returning true lets the per-tick hook run every tick, which the modulo checks above depend
     * on.
     */
    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }
}
