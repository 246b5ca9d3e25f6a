/*
 * Client-side gate on raw mouse events for the local player. Scrolling is dropped under Stun or
 * Hex, while button presses and mouse movement are dropped only under Stun. Each hook cancels its
 * handler at the start, so nothing after it sees the event. A null or dead player leaves all
 * events alone.
 */
package com.meldadex.mixin;

import com.meldadex.core.effect.DotaEffects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_312.class)
public abstract class MouseHandlerMixin {

    /**
     * Блокировка прокрутки колесика мыши (смены слотов хотбара).
     */
    @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
    private void blockScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        class_746 player = class_310.method_1551().field_1724;
        if (player != null && player.method_5805()) {
            // Hex blocks hotbar scrolling but not clicks.
            if (player.method_6059(DotaEffects.STUN) || player.method_6059(DotaEffects.HEX)) {
                ci.cancel();
            }
        }
    }

    /**
     * Блокировка нажатий мыши при Stun.
     */
    @Inject(method = "method_1601", at = @At("HEAD"), cancellable = true)
    private void blockClick(long window, int button, int action, int mods, CallbackInfo ci) {
        class_746 player = class_310.method_1551().field_1724;
        if (player != null && player.method_5805()) {
            // Hex and Disarm are not checked here; MinecraftMixin blocks their attack and use
            // actions instead.
            if (player.method_6059(DotaEffects.STUN)) {
                ci.cancel();
            }
        }
    }

    /**
     * Блокировка движения мыши (поворота камеры) при Stun.
     */
    @Inject(method = "method_1600", at = @At("HEAD"), cancellable = true)
    private void blockMouseMove(long window, double x, double y, CallbackInfo ci) {
        class_746 player = class_310.method_1551().field_1724;
        if (player != null && player.method_5805()) {
            // This works alongside LocalPlayerMixin.freezeLook, which also restores the previous
            // rotation each tick while stunned.
            if (player.method_6059(DotaEffects.STUN)) {
                ci.cancel();
            }
        }
    }
}
