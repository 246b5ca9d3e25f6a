/*
 * Client-side, at the start of the keyboard input update, it zeroes both movement values and
 * clears the jump and sneak flags while the local player is alive and has Stun or Root. It then
 * cancels the update, so those values are not refilled from the keys this tick.
 */
package com.meldadex.mixin;

import com.meldadex.core.effect.DotaEffects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_743;
import net.minecraft.class_744;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Блокировка движения с клавиатуры при Stun/Root.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_743.class)
public abstract class KeyboardInputMixin {

    @Inject(method = "method_3129", at = @At("HEAD"), cancellable = true)
    private void blockKeyboard(boolean slowDown, float speedMultiplier, CallbackInfo ci) {
        // A null player skips the block and leaves input handling unchanged.
        class_746 player = class_310.method_1551().field_1724;
        if (player != null && player.method_5805() && 
            (player.method_6059(DotaEffects.STUN) || player.method_6059(DotaEffects.ROOT))) {
            // Сбрасываем ввод
            class_744 self = (class_744)(Object)this;
            // These are the same four fields that LocalPlayerMixin clears.
            self.field_3905 = 0;
            self.field_3907 = 0;
            self.field_3904 = false;
            self.field_3903 = false;
            
            // Прерываем метод
            ci.cancel();
        }
    }
}
