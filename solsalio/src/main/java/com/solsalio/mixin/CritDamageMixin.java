/*
 * Multiplies incoming damage, at the head of the damage method, by the factor
 * CritHandler.checkCrit returns. This happens only on the server and only when the source's
 * attacker is a server player. A multiplier of 1.5 turns 6 damage into 9, and every other case
 * passes the amount through unchanged.
 */
package com.solsalio.mixin;

import com.solsalio.api.system.CritHandler;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1309.class)
public class CritDamageMixin {

    @ModifyVariable(
            method = "method_5643",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0)
    private float solsalio$applyCrit(float amount, class_1282 source) {
        class_1309 self = (class_1309) (Object) this;
        if (self.method_37908().method_8608())
            return amount;

        if (!(source.method_5529() instanceof class_3222 attacker))
            return amount;

        float multiplier = CritHandler.checkCrit(attacker, self);
        return amount * multiplier;
    }
}
