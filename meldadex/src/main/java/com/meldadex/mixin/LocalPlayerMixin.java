/*
 * Client-side enforcement of Stun and Root on the local player through three hooks. The input
 * object's movement values are cleared before the player's update uses them. Under Stun, yaw,
 * pitch and the two rotation fields are also reset each tick to their previous values. A boolean
 * check is forced false under either effect. Root differs from Stun in leaving sneak and the
 * camera free.
 */
package com.meldadex.mixin;

import com.meldadex.core.effect.DotaEffects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_744;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Клиентская блокировка ввода и поворота камеры при Stun/Root.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public abstract class LocalPlayerMixin {

    /**
     * Shadowed input object of this player; blockInput writes its fields directly.
     */
    @Shadow public class_744 field_3913;

    @Inject(method = "method_6007", at = @At("HEAD"))
    private void blockInput(CallbackInfo ci) {
        class_746 self = (class_746)(Object)this;
        if (!self.method_5805()) return;
        
        // Stun
        if (self.method_6059(DotaEffects.STUN)) {
            // Stun wins when both effects are present, because Root sits in an else-if branch.
            field_3913.field_3905 = 0; // sideways
            field_3913.field_3907 = 0; // forward
            field_3913.field_3904 = false; // jump
            field_3913.field_3903 = false; // sneak
        }
        
        // Root
        else if (self.method_6059(DotaEffects.ROOT)) {
            // Root leaves the sneak flag alone, so a rooted player can still crouch.
            field_3913.field_3905 = 0;
            field_3913.field_3907 = 0;
            field_3913.field_3904 = false;
        }
    }
    
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void freezeLook(CallbackInfo ci) {
        class_746 self = (class_746)(Object)this;
        if (!self.method_5805()) return;
        
        if (self.method_6059(DotaEffects.STUN)) {
            // Copying last tick's rotation into the current one every tick undoes any turn made in
            // between, so the view stays fixed for the whole Stun.
            self.method_36456(self.field_5982); // Yaw
            self.method_36457(self.field_6004);   // Pitch
            self.field_6241 = self.field_6259;
            self.field_6283 = self.field_6220;
        }
    }
    
    @Inject(method = "method_22120", at = @At("HEAD"), cancellable = true)
    private void blockMoving(CallbackInfoReturnable<Boolean> cir) {
        class_746 self = (class_746)(Object)this;
        if (!self.method_5805()) return;
        
        if (self.method_6059(DotaEffects.STUN) || self.method_6059(DotaEffects.ROOT)) {
            // Under either effect the original method body is skipped and false is returned.
            cir.setReturnValue(false);
        }
    }
}
