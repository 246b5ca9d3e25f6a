/*
 * Recolours living-entity models by rewriting the colour arguments of the model render call inside
 * the entity render method. When ColorContext holds a colour, arguments 4 to 6 (red, green, blue)
 * are replaced outright. Argument 7 (alpha) is multiplied, so a colour alpha of 0.5 halves the
 * existing opacity. With no colour set, the call is left untouched.
 */
package com.solsalio.mixin;

import com.solsalio.api.registry.ColorContext;
import com.solsalio.api.registry.ModelColor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Environment(EnvType.CLIENT)
@Mixin(class_922.class)
public class LivingEntityRendererMixin {

    @ModifyArgs(
            method = "method_4054",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_583;method_2828(Lnet/minecraft/class_4587;Lnet/minecraft/class_4588;IIFFFF)V"))
    private void solsalio$changeColor(Args args) {
        ModelColor color = ColorContext.get();
        if (color == null)
            return;

        float baseA = (float) args.get(7);
        args.set(4, color.red());
        args.set(5, color.green());
        args.set(6, color.blue());
        args.set(7, baseA * color.alpha());
    }
}
