/*
 * Hooks the head of the vanilla elytra layer's render method. It looks up the entity's hero the
 * same way SolsalioElytraLayer does and cancels the callback only when that hero lists a passive
 * ability whose execution trigger is "elytra". Non-players, "human" and ids missing from
 * HeroRegistry fall through to vanilla rendering. If this test stopped matching the one in
 * SolsalioElytraLayer, such a player would show two pairs of wings or none.
 */
package com.solsalio.mixin;

import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;
import com.solsalio.api.registry.HeroEntry;
import com.solsalio.api.registry.HeroRegistry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_979;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels the vanilla elytra layer for heroes with the passive "elytra" ability, even when a real
 * elytra is worn. SolsalioElytraLayer draws their wings instead.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_979.class)
public class ElytraLayerMixin {

    @Inject(method = "method_17161", at = @At("HEAD"), cancellable = true)
    private void solsalio$hideVanillaElytra(class_4587 poseStack, class_4597 bufferSource,
                                            int packedLight, class_1309 entity,
                                            float limbSwing, float limbSwingAmount, float partialTick,
                                            float ageInTicks, float netHeadYaw, float headPitch,
                                            CallbackInfo ci) {
        if (!(entity instanceof class_1657))
            return;

        class_1657 player = (class_1657) entity;
        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);
        String heroId = comp.getHeroId();

        if (heroId.equals("human"))
            return;

        HeroEntry hero = HeroRegistry.get(heroId);
        if (hero == null)
            return;

        // anyMatch stops at the first qualifying ability, so the order of abilities has no effect
        // on the result.
        boolean hasElytraPower = hero.abilities().stream()
                .anyMatch(a -> a.flags().isPassive() && "elytra".equals(a.execution().trigger()));
        if (hasElytraPower) {
            ci.cancel();
        }
    }
}
