package com.eldelix.mixin;

import com.eldelix.TrueDamageMod;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    /**
     * Per-entity state, set only between HEAD and RETURN of method_5643 for sources carrying
     * TRUE_DAMAGE_KEY.
     */
    private boolean truedamage$processing = false;

    @Inject(method = "method_5643", at = @At("HEAD"))
    private void beforeHurt(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // The match is by damage type key, so any source of this type skips reductions, not just
        // the command's. Every hit sets the flag anew, so a true hit that another hook cancelled
        // before RETURN leaves no flag behind.
        truedamage$processing = source.method_49708(TrueDamageMod.TRUE_DAMAGE_KEY);
    }

    // Поглощение бронёй — при чистом уроне возвращаем исходный урон
    @Inject(method = "method_6132", at = @At("HEAD"), cancellable = true)
    private void skipArmorForTrueDamage(class_1282 source, float amount, CallbackInfoReturnable<Float> cir) {
        if (truedamage$processing) {
            // Returns the amount the game passed on unreduced: inside the invulnerability window
            // that is only the excess over the last hit, not the amount first passed to method_5643.
            cir.setReturnValue(amount);
        }
    }

    // Магическое поглощение — при чистом уроне возвращаем исходный урон
    @Inject(method = "method_6036", at = @At("HEAD"), cancellable = true)
    private void skipResistanceForTrueDamage(class_1282 source, float amount, CallbackInfoReturnable<Float> cir) {
        if (truedamage$processing) {
            cir.setReturnValue(amount);
        }
    }

    @Inject(method = "method_5643", at = @At("RETURN"))
    private void afterHurt(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Reset so that later damage of other types on this entity is reduced normally.
        truedamage$processing = false;
    }
}
