/*
 * Starts elytra gliding for heroes with a passive "elytra" ability who wear no usable elytra. At
 * the head of the local player's per-tick update it checks, in order: jump is held, and the player
 * is not flying, riding, climbing or already gliding. It then resolves the hero through the
 * component and HeroRegistry. If an ability qualifies, it sends the start-gliding command packet
 * to the server.
 */
package com.solsalio.mixin;

import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;
import com.solsalio.api.registry.AbilityEntry;
import com.solsalio.api.registry.HeroEntry;
import com.solsalio.api.registry.HeroRegistry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1770;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2848;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public class LocalPlayerMixin {

    @Inject(method = "method_6007", at = @At("HEAD"))
    private void solsalio$allowElytraFlight(CallbackInfo ci) {
        class_746 self = (class_746) (Object) this;

        // These cheap checks come before the registry lookup. Because the packet goes out on every
        // tick they all pass, the already-gliding check is what stops it repeating once gliding
        // starts.
        if (!self.field_3913.field_3904)
            return;
        if (self.method_31549().field_7479)
            return;
        if (self.method_5765())
            return;
        if (self.method_6101())
            return;
        if (self.method_6128())
            return;

        // A usable elytra is already handled by vanilla
        class_1799 chestItem = self.method_6118(class_1304.field_6174);
        if (chestItem.method_31574(class_1802.field_8833) && class_1770.method_7804(chestItem))
            return;

        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(self);
        String heroId = comp.getHeroId();
        if (heroId.equals("human"))
            return;

        HeroEntry hero = HeroRegistry.get(heroId);
        if (hero == null)
            return;

        // This is the same test used by the elytra render layers, so the wings shown and the
        // flight allowed stay in step.
        boolean hasElytraPower = false;
        for (AbilityEntry a : hero.abilities()) {
            if (a.flags().isPassive() && "elytra".equals(a.execution().trigger())) {
                hasElytraPower = true;
                break;
            }
        }
        if (!hasElytraPower)
            return;

        // The packet only asks the server to start gliding; this method changes nothing locally.
        self.field_3944.method_2883(
                new class_2848(self, class_2848.class_2849.field_12982));
    }
}
