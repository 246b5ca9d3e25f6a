/*
 * Render layer that draws wings on players whose hero has a passive ability with the execution
 * trigger "elytra". Each frame it resolves the player's hero through the component and
 * HeroRegistry. It then picks the hero's elytraTexture or the vanilla elytra texture, copies the
 * parent model's properties into its own elytra model, animates it and renders it. Non-player
 * entities, "human" and ids missing from the registry draw nothing.
 */
package com.solsalio.client.render;

import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;
import com.solsalio.api.registry.HeroEntry;
import com.solsalio.api.registry.HeroRegistry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5599;
import net.minecraft.class_5602;
import net.minecraft.class_563;
import net.minecraft.class_583;
import net.minecraft.class_918;

@Environment(EnvType.CLIENT)
public class SolsalioElytraLayer<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {

    /**
     * Used when the hero's visuals give a null or empty elytraTexture.
     */
    private static final class_2960 WINGS_LOCATION = new class_2960("textures/entity/elytra.png");
    /**
     * Built once from the model set passed to the constructor and reused for every frame.
     */
    private final class_563<T> elytraModel;

    public SolsalioElytraLayer(class_3883<T, M> parent, class_5599 modelSet) {
        super(parent);
        this.elytraModel = new class_563<>(modelSet.method_32072(class_5602.field_27559));
    }

    @Override
    public void method_4199(class_4587 poseStack, class_4597 bufferSource,
                       int packedLight, T entity, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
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

        boolean hasElytraPower = hero.abilities().stream()
                .anyMatch(a -> a.flags().isPassive() && "elytra".equals(a.execution().trigger()));
        if (!hasElytraPower)
            return;

        class_2960 texture;
        if (hero.visuals().elytraTexture() != null && !hero.visuals().elytraTexture().isEmpty()) {
            texture = new class_2960(hero.visuals().elytraTexture());
        } else {
            texture = WINGS_LOCATION;
        }

        // The chest-slot item is read only for its glint flag, so an enchanted chest item makes
        // the wings shimmer.
        class_1799 chestItem = player.method_6118(class_1304.field_6174);

        poseStack.method_22903();
        // The z shift is applied inside push/pop so it does not carry into later layers. The
        // parent model's properties are copied into the elytra model before it is animated and
        // drawn.
        poseStack.method_46416(0.0F, 0.0F, 0.125F);
        this.method_17165().method_17081(this.elytraModel);
        this.elytraModel.method_17079(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        class_4588 vertexconsumer = class_918.method_27952(
                bufferSource, class_1921.method_25448(texture), false, chestItem.method_7958());
        this.elytraModel.method_2828(poseStack, vertexconsumer, packedLight, class_4608.field_21444, 1.0f, 1.0f, 1.0f, 1.0f);
        poseStack.method_22909();
    }
}
