/*
 * Cancels method_5780 on class_1297 with a false result whenever the entity is a class_1309
 * holding IMMORTALITY, so no tag of any value is added while the effect lasts.
 */
package com.meldadex.mixin;

import com.meldadex.core.effect.DotaEffects;

import net.minecraft.class_1297;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Prevents scoreboard tags from being added to living entities with immortality.
 */
@Mixin(class_1297.class)
public class ImmortalityTagMixin {

    @Inject(method = "method_5780", at = @At("HEAD"), cancellable = true)
        private void blockAddTag(String tag, CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297) (Object) this;
        // Effects can only be read on class_1309, so any other entity skips this check and the
        // original method runs.
        if (self instanceof class_1309 living && living.method_6059(DotaEffects.IMMORTALITY)) {
            cir.setReturnValue(false);
        }
    }
}
