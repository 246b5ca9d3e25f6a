/*
 * Client-side hook at the head of the class_1007 render method that cancels drawing the given
 * player for any frame in which that player has HEX. The check runs each frame on the client's
 * view of that player's effects, so the model reappears on the first frame after the effect is
 * gone.
 */
package com.meldadex.mixin;

import com.meldadex.core.effect.DotaEffects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1007;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hide player model when hexed
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1007.class)
public class HexPlayerRenderMixin {

    @Inject(method = "method_4215(Lnet/minecraft/class_742;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V", at = @At("HEAD"), cancellable = true)
    private void cancelRender(class_742 player, float yaw, float tickDelta, class_4587 matrices,
            class_4597 vertexConsumers, int light, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole render call for this player, not just part of the
        // model.
        if (player.method_6059(DotaEffects.HEX)) {
            ci.cancel();
        }
    }
}
