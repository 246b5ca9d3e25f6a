/*
 * Runs a projectile that leaves a purple dust trail, steers toward a set target and applies the
 * nullifier effect on contact. Each tick it turns off gravity, counts ticks and spawns trail
 * particles. On the server, after tick 5, it turns its velocity toward the middle of a live
 * target. Within squared distance 2 it applies the effect if the target is living, then plays a
 * sound, bursts particles and removes itself. Past 60 ticks it removes itself in any case.
 */
package com.meldadex.core.item.projectile;

import com.meldadex.Meldadex;
import com.meldadex.core.effect.DotaEffectManager;
import com.meldadex.core.effect.DotaEffectType;
import com.meldadex.core.visual.DotaSounds;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1680;
import net.minecraft.class_1937;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class NullifierProjectile extends class_1680 {

    /**
     * The dust colour is RGB 0.6, 0.0, 1.0 at scale 2.0; the trail and the hit burst share it.
     */
    private static final class_2390 PURPLE_DUST = new class_2390(new Vector3f(0.6f, 0.0f, 1.0f), 2.0f);

    /**
     * Null when made through the type-and-level constructor and never set. The projectile then
     * flies on without homing until it times out.
     */
    @Nullable
    private class_1297 target;
    private int ticks = 0;

    public NullifierProjectile(class_1299<? extends class_1680> type, class_1937 level) {
        super(type, level);
    }

    public NullifierProjectile(class_1937 level, class_1309 owner, class_1309 target) {
        super(Meldadex.NULLIFIER_PROJECTILE, owner, level);
        this.target = target;
    }

    public void setTarget(@Nullable class_1297 target) {
        this.target = target;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        
        // Gravity is switched off on every tick, so only the homing step bends the path.
        this.method_5875(true);
        ticks++;

        // Purple dust trail
        if (method_37908() instanceof class_3218 sl) {
            // Eight particles go at random offsets within ±0.4 blocks on each axis of the current
            // position.
            for (int i = 0; i < 8; i++) {
                sl.method_14199(PURPLE_DUST,
                    method_23317() + (method_37908().field_9229.method_43058() - 0.5) * 0.8,
                    method_23318() + (method_37908().field_9229.method_43058() - 0.5) * 0.8,
                    method_23321() + (method_37908().field_9229.method_43058() - 0.5) * 0.8,
                    1, 0, 0, 0, 0);
            }
            // Three more spawn half a tick's motion behind the projectile, which gives the streak.
            sl.method_14199(PURPLE_DUST,
                method_23317() - method_18798().field_1352 * 0.5,
                method_23318() - method_18798().field_1351 * 0.5,
                method_23321() - method_18798().field_1350 * 0.5,
                3, 0.2, 0.2, 0.2, 0.0);
        }

        // Smart homing to target
        if (!method_37908().field_9236 && target != null && target.method_5805() && ticks > 5) {
            class_243 targetPos = target.method_19538().method_1031(0, target.method_17682() / 2.0f, 0);
            class_243 toTarget = targetPos.method_1020(method_19538()).method_1029();
            double speed = 0.5;
            // The steer adds 15% of the gap between the unit target direction and the unit
            // velocity, then resets the speed to 0.5. From velocity (0.5,0,0) toward (0,0,1):
            // (1,0,0)+0.15·(-1,0,1) = (0.85,0,0.15), which scaled to length 0.5 gives about
            // (0.492,0,0.087).
            class_243 newVel = method_18798().method_1019(toTarget.method_1020(method_18798().method_1029()).method_1021(0.15)).method_1029().method_1021(speed);
            method_18799(newVel);

            // Direct hit detection (squared distance)
            if (method_5858(target) < 2.0) {
                // A non-living target still gets the sound and particles and ends the projectile,
                // but no effect.
                if (target instanceof class_1309 living) {
                    DotaEffectManager.applyEffect(living, DotaEffectType.NULLIFIER, 5.0f, 0);
                }

                // Hit VFX
                class_3218 serverLevel = (class_3218) method_37908();
                serverLevel.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                        DotaSounds.NULLIFIER_HIT,
                        class_3419.field_15248, 0.4f, 1.0f);
                for (int i = 0; i < 30; i++) {
                    // Thirty particles spread ±1 block across and 0 to 2.5 blocks up from the
                    // target's feet.
                    serverLevel.method_14199(PURPLE_DUST,
                        target.method_23317() + (method_37908().field_9229.method_43058() - 0.5) * 2.0,
                        target.method_23318() + method_37908().field_9229.method_43058() * 2.5,
                        target.method_23321() + (method_37908().field_9229.method_43058() - 0.5) * 2.0,
                        1, 0.1, 0.1, 0.1, 0.05);
                }

                this.method_5650(class_1297.class_5529.field_26999);
            }
        }

        // Self-destruct after 3 seconds
        if (ticks > 60) {
            this.method_5650(class_1297.class_5529.field_26999);
        }
    }
}
