/*
 * Client-side gate on the local player's actions. Each hook cancels a client method at its start
 * when the player is alive and has a matching effect. Disarm blocks only the single and held
 * attack paths. Stun and Hex block those, plus item use, pick block and the whole keybind handling
 * method. A null or dead player leaves every action untouched.
 */
package com.meldadex.mixin;

import com.meldadex.core.effect.DotaEffects;
import com.meldadex.core.visual.DotaSounds;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Блокировка действий (атака, ломание блоков, использование предметов) на клиенте.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class MinecraftMixin {

    /**
     * Однократная атака/клик (ударить моба, промахнуться/ударить блок).
     */
    @Inject(method = "method_1536", at = @At("HEAD"), cancellable = true)
    private void stopAttack(CallbackInfoReturnable<Boolean> cir) {
        // The player is null when no world is loaded, so every hook checks it first.
        class_746 player = class_310.method_1551().field_1724;
        if (player != null && player.method_5805()) {
            // Only Disarm plays the block sound, and it plays on every blocked click, even when
            // Stun or Hex would also block it.
            if (player.method_6059(DotaEffects.DISARM)) {
                player.method_5783(DotaSounds.DISARM_BLOCK, 1f, 1f);
                cir.setReturnValue(false);
            } // Hex и Stun
            // This is a separate if, not else-if, so both checks may set false. Either one alone
            // stops the attack.
            if (player.method_6059(DotaEffects.STUN) || player.method_6059(DotaEffects.HEX)) {
                cir.setReturnValue(false);
            }
        }
    }

    /**
     * Непрерывная атака/ломание блоков (удержание ЛКМ).
     */
    @Inject(method = "method_1590", at = @At("HEAD"), cancellable = true)
    private void stopContinueAttack(boolean pressed, CallbackInfo ci) {
        class_746 player = class_310.method_1551().field_1724;
        if (player != null && player.method_5805()) {
            // Disarm is included here as well as in stopAttack, so holding the button cannot keep
            // attacking or breaking blocks.
            if (player.method_6059(DotaEffects.DISARM) || player.method_6059(DotaEffects.STUN) || player.method_6059(DotaEffects.HEX)) {
                ci.cancel();
            }
        }
    }

    /**
     * Использование предмета в руке (ПКМ).
     */
    @Inject(method = "method_1583", at = @At("HEAD"), cancellable = true)
    private void stopUseItem(CallbackInfo ci) {
        class_746 player = class_310.method_1551().field_1724;
        if (player != null && player.method_5805()) {
            // Disarm alone does not block item use.
            if (player.method_6059(DotaEffects.STUN) || player.method_6059(DotaEffects.HEX)) {
                ci.cancel();
            }
        }
    }

    /**
     * Средний клик (взять блок в руку).
     */
    @Inject(method = "method_1511", at = @At("HEAD"), cancellable = true)
    private void stopPickBlock(CallbackInfo ci) {
        class_746 player = class_310.method_1551().field_1724;
        if (player != null && player.method_5805()) {
            if (player.method_6059(DotaEffects.STUN) || player.method_6059(DotaEffects.HEX)) {
                ci.cancel();
            }
        }
    }
    
    /**
     * Обработка привязок клавиш: при Stun/Hex полностью пропускается.
     */
    @Inject(method = "method_1508", at = @At("HEAD"), cancellable = true)
    private void stopKeybinds(CallbackInfo ci) {
        class_746 player = class_310.method_1551().field_1724;
        if (player != null && player.method_5805()) {
            // Cancelling at the head skips the whole method for that call, not individual keys.
            if (player.method_6059(DotaEffects.STUN) || player.method_6059(DotaEffects.HEX)) {
                ci.cancel();
            }
        }
    }
}
