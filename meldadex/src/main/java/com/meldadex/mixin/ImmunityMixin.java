package com.meldadex.mixin;

import com.meldadex.core.effect.DotaEffects;
import com.meldadex.core.effect.ImmunityBypass;
import com.meldadex.core.effect.ImmunityData;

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

/**
 * Immunity Effect Mixin
 *
 * 1. Prevent harmful effect application
 * 2. Remove existing harmful effects
 * 3. Block knockback
 * 4. Prevent removal of the protection effects
 */
@Mixin(class_1309.class)
public class ImmunityMixin {

    /**
     * Prevent receipt of harmful effects
     */
    @Inject(method = "method_37222(Lnet/minecraft/class_1293;Lnet/minecraft/class_1297;)Z", at = @At("HEAD"), cancellable = true)
        private void blockHarmfulEffects(class_1293 effect, class_1297 source, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;

        // Effects listed by ImmunityData.isException pass even when harmful; non-harmful effects
        // always pass.
        if (self.method_6059(DotaEffects.IMMUNITY)) {
            class_1291 effectType = effect.method_5579();

            // Allow exceptions
            if (ImmunityData.isException(effectType)) {
                return; // Allow and don't cancel
            }

            if (effectType.method_18792() == class_4081.field_18272) {
                cir.setReturnValue(false); // Reject application
            }
        }
    }

    /**
     * Force removal of harmful effects once per second
     */
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void removeHarmfulEffects(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;

        if (self.method_37908().field_9236)
            return; // Server only

        if (self.method_6059(DotaEffects.IMMUNITY)) {
            // Remove all harmful effects every 20 ticks (1 sec)
            if (self.field_6012 % 20 == 0) {
                // Copy the list to avoid ConcurrentModificationException
                List<class_1293> effects = new ArrayList<>(self.method_6026());

                for (class_1293 instance : effects) {
                    class_1291 effect = instance.method_5579();

                    // Allow exceptions (don't remove if exception)
                    if (ImmunityData.isException(effect)) {
                        continue;
                    }

                    if (effect.method_18792() == class_4081.field_18272) {
                        self.method_6016(effect);
                    }
                }
            }
        }
    }

    /**
     * Prevent the protection effects from being removed
     */
    @Inject(method = "method_6016", at = @At("HEAD"), cancellable = true)
    private void preventImmunityRemoval(class_1291 effect, CallbackInfoReturnable<Boolean> cir) {
        // bypassRemoval is a single static flag shared by both removal hooks and all entities.
        // While it is set, the protection effects can be removed like any other effect.
        if (ImmunityBypass.bypassRemoval) return;

        class_1309 self = (class_1309) (Object) this;

        // Block only when removing an effect the entity currently has
        if (effect == DotaEffects.IMMUNITY && self.method_6059(DotaEffects.IMMUNITY)) {
            cir.setReturnValue(false);
        } else if (effect == DotaEffects.NULLIFIER && self.method_6059(DotaEffects.NULLIFIER)) {
            cir.setReturnValue(false);
        } else if (effect == DotaEffects.IMMORTALITY && self.method_6059(DotaEffects.IMMORTALITY)) {
            cir.setReturnValue(false);
        }
    }

    /**
     * When clearing all effects (e.g. milk) while any protection is active,
     * remove everything except the protection effects.
     */
    @Inject(method = "method_6012", at = @At("HEAD"), cancellable = true)
    private void preventAllEffectsRemoval(CallbackInfoReturnable<Boolean> cir) {
        if (ImmunityBypass.bypassRemoval) return;

        class_1309 self = (class_1309) (Object) this;

        // If none of the three protections is present, the target method runs unchanged.
        class_1293 immunityInstance = self.method_6112(DotaEffects.IMMUNITY);
        class_1293 nullifierInstance = self.method_6112(DotaEffects.NULLIFIER);
        class_1293 immortalityInstance = self.method_6112(DotaEffects.IMMORTALITY);

        if (immunityInstance != null || nullifierInstance != null || immortalityInstance != null) {
            // Removals are collected first and applied afterwards so the live collection is not
            // modified while being iterated.
            List<class_1291> effectsToRemove = new ArrayList<>();
            for (class_1293 instance : self.method_6026()) {
                class_1291 e = instance.method_5579();
                // Only effects that are not protections are removed
                if (e != DotaEffects.IMMUNITY &&
                    e != DotaEffects.NULLIFIER &&
                    e != DotaEffects.IMMORTALITY) {
                    effectsToRemove.add(e);
                }
            }
            // Execute removals
            for (class_1291 e : effectsToRemove) {
                // Each removal re-enters preventImmunityRemoval; protections were excluded above,
                // so none are refused there.
                self.method_6016(e);
            }

            // Clamp health to max health
            self.method_6033(Math.min(self.method_6032(), self.method_6063()));

            // Returning true reports the clear as done and skips the target method, so the
            // protections remain.
            cir.setReturnValue(true); // "Cleared" (safely)
        }
    }

    /**
     * Also block knockback
     */
    @Inject(method = "method_6005", at = @At("HEAD"), cancellable = true)
    private void blockKnockback(double strength, double x, double z, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;

        // This is independent of DotaEffectMixin's knockback hook; either one cancelling is
        // enough.
        if (self.method_6059(DotaEffects.IMMUNITY)) {
            ci.cancel();
        }
    }
}
