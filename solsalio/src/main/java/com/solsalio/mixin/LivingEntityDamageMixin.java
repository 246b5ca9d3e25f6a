/*
 * Reduces damage to players whose hero has a positive magicResist when the damage source carries
 * any of five damage-type tags. The change is applied before the damage method runs. The resist is
 * capped at 1 and used as a fraction, so 0.25 turns 8 damage into 6, and any resist of 1 or more
 * brings the amount to 0.
 */
package com.solsalio.mixin;

import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;
import com.solsalio.api.registry.HeroEntry;
import com.solsalio.api.registry.HeroRegistry;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_8103;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1309.class)
public class LivingEntityDamageMixin {

    @ModifyVariable(
            method = "method_5643",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0)
    private float solsalio$modifyMagicDamage(float amount, class_1282 source) {
        class_1309 self = (class_1309) (Object) this;
        if (!(self instanceof class_1657 player))
            return amount;

        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);
        String heroId = comp.getHeroId();
        if (heroId.equals("human"))
            return amount;

        HeroEntry hero = HeroRegistry.get(heroId);
        if (hero == null || hero.stats().magicResist() <= 0)
            return amount;

        if (!solsalio$isMagicDamage(source))
            return amount;

        // The cap keeps the factor from going negative; a resist of 1.5 would otherwise turn 8
        // damage into -4.
        float resist = Math.min(hero.stats().magicResist(), 1.0f);
        return amount * (1.0f - resist);
    }

    /**
     * A source counts as magic if it has at least one of these tags, and the first match
     * short-circuits the rest.
     */
    private static boolean solsalio$isMagicDamage(class_1282 source) {
        return source.method_48789(class_8103.field_42246)
                || source.method_48789(class_8103.field_42249)
                || source.method_48789(class_8103.field_42252)
                || source.method_48789(class_8103.field_42248)
                || source.method_48789(class_8103.field_42244);
    }
}
