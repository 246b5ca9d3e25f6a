/*
 * Shields entities holding IMMORTALITY by cancelling four class_1309 methods at their head.
 * method_5643 is answered false with no further checks. The three effect-adding entry points
 * reject an incoming effect only when its category is field_18272, the category the code treats as
 * harmful, and the effect is not IMMORTALITY itself. Effects in any other category pass through
 * unchanged.
 */
package com.meldadex.mixin;

import com.meldadex.core.effect.DotaEffects;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Sets this mixin's priority far above the default of 1000 used by the other mixins here, which
 * injects into the same methods. Mixin uses that value to order them.
 */
@Mixin(value = class_1309.class, priority = 1000000)
public class ImmortalityMixin {

    @Inject(method = "method_5643", at = @At("HEAD"), cancellable = true)
    private void blockAllDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;
        if (self.method_6059(DotaEffects.IMMORTALITY)) {
            // Setting a return value cancels the call, so the entity takes no damage and callers
            // see false.
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "method_6092(Lnet/minecraft/class_1293;)Z", at = @At("HEAD"), cancellable = true)
        private void blockAddEffect(class_1293 effect, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;
        if (self.method_6059(DotaEffects.IMMORTALITY)
            && effect.method_5579().method_18792() == class_4081.field_18272) {
                // Block harmful effects, but never the immortality effect itself
                if (effect.method_5579() != DotaEffects.IMMORTALITY) {
                    // The exemption matters only if IMMORTALITY itself falls in the harmful
                    // category. It lets the effect be applied or refreshed while it is already
                    // active.
                    cir.setReturnValue(false);
                }
        }
    }

    @Inject(method = "method_37222(Lnet/minecraft/class_1293;Lnet/minecraft/class_1297;)Z", at = @At("HEAD"), cancellable = true)
        private void blockAddEffectWithSource(class_1293 effect, class_1297 source, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;
        if (self.method_6059(DotaEffects.IMMORTALITY)
            && effect.method_5579().method_18792() == class_4081.field_18272) {
                if (effect.method_5579() != DotaEffects.IMMORTALITY) {
                    // Same rule as blockAddEffect, applied to the overload that also takes a
                    // source entity.
                    cir.setReturnValue(false);
                }
        }
    }

    @Inject(method = "method_26082(Lnet/minecraft/class_1293;Lnet/minecraft/class_1297;)V", at = @At("HEAD"), cancellable = true)
        private void blockForceAddEffect(class_1293 effect, class_1297 source, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (self.method_6059(DotaEffects.IMMORTALITY)
            && effect.method_5579().method_18792() == class_4081.field_18272) {
                if (effect.method_5579() != DotaEffects.IMMORTALITY) {
                    // This method returns void, so blocking it takes ci.cancel() rather than a
                    // return value.
                    ci.cancel();
                }
        }
    }
}
