/*
 * Cancels two class_3222 methods at their head while the player has certain DotaEffects:
 * method_7324 under STUN, DISARM or HEX, and method_7290, which then returns false, under STUN or
 * HEX.
 */
package com.meldadex.mixin;

import com.meldadex.core.effect.DotaEffects;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public class ServerPlayerMixin {

    /** Block all attacks while stunned, disarmed, or hexed */
    @Inject(method = "method_7324", at = @At("HEAD"), cancellable = true)
    private void blockAttack(CallbackInfo ci) {
        class_3222 self = (class_3222) (Object) this;
        // When method_5805 is false nothing is blocked and the original method runs.
        if (!self.method_5805()) return;
        if (self.method_6059(DotaEffects.STUN) || self.method_6059(DotaEffects.DISARM)
                || self.method_6059(DotaEffects.HEX)) {
            ci.cancel();
        }
    }

    /** Block item dropping while stunned or hexed */
    @Inject(method = "method_7290", at = @At("HEAD"), cancellable = true)
    private void blockDrop(CallbackInfoReturnable<Boolean> cir) {
        class_3222 self = (class_3222) (Object) this;
        if (!self.method_5805()) return;
        if (self.method_6059(DotaEffects.STUN) || self.method_6059(DotaEffects.HEX)) {
            // False is returned without running the original method, so nothing is dropped.
            cir.setReturnValue(false);
        }
    }
}
