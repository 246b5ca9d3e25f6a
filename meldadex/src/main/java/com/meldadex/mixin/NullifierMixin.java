/*
 * Enforces Nullifier on any living entity by stripping effects of the beneficial category. One
 * hook refuses such effects as they are added. A server-side tick hook removes those already
 * present every 20 ticks. Both skip while the entity also has Immunity. Both let through any
 * effect that NullifierExceptions marks as an exception, and effects of other categories are never
 * touched.
 */
package com.meldadex.mixin;

import com.meldadex.core.effect.DotaEffects;
import com.meldadex.core.effect.NullifierExceptions;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class NullifierMixin {

    /**
     * Блокируем добавление полезных эффектов (бустов) под действием Nullifier.
     */
    @Inject(
        method = "method_37222(Lnet/minecraft/class_1293;Lnet/minecraft/class_1297;)Z",
        at = @At("HEAD"),
        cancellable = true
    )
    private void blockBeneficialEffects(class_1293 effect, class_1297 source, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309)(Object)this;
        // Unlike the tick hook, this runs on both client and server.
        if (self.method_6059(DotaEffects.NULLIFIER)) {
            // Если игрок имеет Immunity, позволяем баффы
            if (self.method_6059(DotaEffects.IMMUNITY)) {
                return;
            }
            
            class_1291 statusEffect = effect.method_5579();
            if (NullifierExceptions.isException(statusEffect)) return;
            
            if (statusEffect.method_18792() == class_4081.field_18271) {
                // The add method returns false without running its body.
                cir.setReturnValue(false);
            }
        }
    }

    /**
     * Каждые 20 тиков проверяем и удаляем имеющиеся у нас бафы, при условии, 
     * что у нас нет Immunity.
     */
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void removeBeneficialEffects(CallbackInfo ci) {
        class_1309 self = (class_1309)(Object)this;

        // Removal happens only on the server.
        if (self.method_37908().field_9236) return;

        if (self.method_6059(DotaEffects.NULLIFIER)) {
            // Immunity защищает от снятия
            if (self.method_6059(DotaEffects.IMMUNITY)) {
                 return;
            }

            // Effects present when Nullifier lands can last up to 19 ticks. Example: applied at
            // tick counter 41, they are cleared at 60.
            if (self.field_6012 % 20 == 0) {
                // Iterates over a copy, so removing effects inside the loop does not change the
                // collection being walked.
                List<class_1293> effects = new ArrayList<>(self.method_6026());
                for (class_1293 instance : effects) {
                    class_1291 effect = instance.method_5579();
                    if (NullifierExceptions.isException(effect)) continue;
                    
                    if (effect.method_18792() == class_4081.field_18271) {
                        self.method_6016(effect);
                    }
                }
            }
        }
    }
}
