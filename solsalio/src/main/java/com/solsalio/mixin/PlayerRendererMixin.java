/*
 * Tints a player's model for the duration of one call to the target method: the HEAD injection
 * picks a color and stores it in the shared ColorContext, and the RETURN injection clears it. An
 * active effect color takes priority over the hero's model color. Players whose hero id is
 * "human", whose hero is unregistered, or whose color is exact white get a cleared context.
 */
package com.solsalio.mixin;

import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;
import com.solsalio.api.registry.ColorByEffectRegistry;
import com.solsalio.api.registry.ColorContext;
import com.solsalio.api.registry.HeroEntry;
import com.solsalio.api.registry.HeroRegistry;
import com.solsalio.api.registry.ModelColor;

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
 * Sets the player's effect or hero model color in the ColorContext while the
 * player is rendered, and clears it afterwards.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1007.class)
public class PlayerRendererMixin {

    @Inject(method = "method_4215", at = @At("HEAD"))
    private void solsalio$setColor(class_742 player, float entityYaw, float partialTicks,
                                   class_4587 poseStack, class_4597 bufferSource,
                                   int packedLight, CallbackInfo ci) {
        if (player == null) return;
        // Check effect color first, then fall back to the hero's model color
        ModelColor color = null;
        ModelColor effectColor = ColorByEffectRegistry.getColorForPlayer(player);
        if (effectColor != null) {
            color = effectColor;
        } else {
            // Only reached when no effect color applies, so an effect always overrides the hero's
            // color.
            SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);
            String heroId = comp.getHeroId();
            if (!heroId.equals("human")) {
                HeroEntry hero = HeroRegistry.get(heroId);
                // An unregistered hero id leaves color null, which clears the context below.
                if (hero != null) {
                    color = hero.visuals().modelColor();
                }
            }
        }
        if (color == null) {
            // Clearing here instead of returning keeps a color set for an earlier player from
            // tinting this one.
            ColorContext.clear();
            return;
        }
        // Neutral white = no tinting
        if (color.red() == 1.0f && color.green() == 1.0f
                && color.blue() == 1.0f && color.alpha() == 1.0f) {
            // The comparison is exact, so a color such as red 0.999 with the other channels at 1.0
            // still tints.
            ColorContext.clear();
            return;
        }
        ColorContext.set(color);
    }

    /**
     * RETURN fires at each return point of the target method, so the color never outlives one
     * render call.
     */
    @Inject(method = "method_4215", at = @At("RETURN"))
    private void solsalio$clearColor(class_742 player, float entityYaw, float partialTicks,
                                     class_4587 poseStack, class_4597 bufferSource,
                                     int packedLight, CallbackInfo ci) {
        ColorContext.clear();
    }
}
