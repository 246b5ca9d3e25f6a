/*
 * Hooks the head of five class_1309 methods so that living entities under STUN or ROOT cannot
 * move, while HEX blocks only jumping. Every hook first returns early when method_5805 is false,
 * then reads the effects fresh, so it stops applying as soon as the effect is gone. Four hooks
 * cancel the original method outright. freezeMovement instead lets the tick continue after zeroing
 * velocity and the input fields. The hooks share no state.
 */
package com.meldadex.mixin;

import com.meldadex.core.effect.DotaEffects;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public class DotaEffectMixin {

    /**
     * Block Jumping (Hex, Stun, Root)
     */
    @Inject(method = "method_6043", at = @At("HEAD"), cancellable = true)
    private void blockJump(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (!self.method_5805())
            return;
        // HEX appears only in this check, so a hexed entity is still moved by knockback, travel
        // and the movement tick, but it cannot jump.
        if (self.method_6059(DotaEffects.STUN) ||
                self.method_6059(DotaEffects.ROOT) ||
                self.method_6059(DotaEffects.HEX)) {
            ci.cancel();
        }
    }

    /**
     * Block Knockback (Stun, Root)
     */
    @Inject(method = "method_6005", at = @At("HEAD"), cancellable = true)
    private void blockKnockback(double strength, double x, double z, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (!self.method_5805())
            return;
        if (self.method_6059(DotaEffects.STUN) ||
                self.method_6059(DotaEffects.ROOT)) {
            ci.cancel();
        }
    }

    /**
     * Freeze Movement (Stun, Root)
     * This runs at the beginning of the movement tick to stop movement
     */
    @Inject(method = "method_6007", at = @At("HEAD"))
    private void freezeMovement(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (!self.method_5805())
            return;
        // The tick itself is not cancelled: it runs on with zero velocity and zero input values in
        // place of the entity's real ones.
        if (self.method_6059(DotaEffects.STUN) ||
                self.method_6059(DotaEffects.ROOT)) {

            // Clear velocity
            self.method_18799(class_243.field_1353);

            // Reset movement inputs
            self.field_6212 = 0.0f;
            self.field_6227 = 0.0f;
            self.field_6250 = 0.0f;

            // Players get one more zeroing call, method_6125(0.0f). Other entity types get only
            // the field resets above.
            if (self instanceof class_1657 player) {
                player.method_6125(0.0f);
            }
        }
    }

    /**
     * Block Travel (Stun, Root)
     * Stop the entity from moving entirely
     */
    @Inject(method = "method_6091", at = @At("HEAD"), cancellable = true)
    private void blockTravel(class_243 travelVector, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (!self.method_5805())
            return;
        if (self.method_6059(DotaEffects.STUN) ||
                self.method_6059(DotaEffects.ROOT)) {
            // Cancelling here skips the whole travel step for this tick and discards travelVector,
            // whereas freezeMovement only zeroes values.
            ci.cancel();
        }
    }

    /**
     * Stop mobs AI (Stun, Root)
     */
    @Inject(method = "method_6023", at = @At("HEAD"), cancellable = true)
    private void freezeMobAI(CallbackInfo ci) {
        // Only class_1308 instances are checked, and the hook does nothing for other living
        // entities. The cast through Object is needed because the mixin class is not itself a
        // subtype of class_1308.
        if ((Object) this instanceof class_1308 mob) {
            if (!mob.method_5805())
                return;
            if (mob.method_6059(DotaEffects.STUN) ||
                    mob.method_6059(DotaEffects.ROOT)) {
                ci.cancel();
            }
        }
    }
}
