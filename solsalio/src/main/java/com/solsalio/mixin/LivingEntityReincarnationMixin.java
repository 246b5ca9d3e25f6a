/*
 * Lets a passive "death" ability save a server player at the head of the death-protection check.
 * It uses the first passive ability with trigger "death" that is off cooldown and affordable. That
 * ability is paid for and put on cooldown, and its function runs at permission level 4. The player
 * is then left at 1 health and the check returns true. Players under the ghost_active effect,
 * "human" players, unknown heroes and cases where no ability qualifies fall through to vanilla
 * handling.
 */
package com.solsalio.mixin;

import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;
import com.solsalio.api.registry.AbilityEntry;
import com.solsalio.api.registry.HeroEntry;
import com.solsalio.api.registry.HeroRegistry;

import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class LivingEntityReincarnationMixin {

    @Inject(method = "method_6095", at = @At("HEAD"), cancellable = true, order = 750)
    private void solsalio$reincarnationDeathProtection(class_1282 source, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;
        if (self.method_37908().field_9236)
            return;

        if (!(self instanceof class_3222 player))
            return;

        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);
        String heroId = comp.getHeroId();
        if (heroId.equals("human"))
            return;

        HeroEntry hero = HeroRegistry.get(heroId);
        if (hero == null)
            return;

        MinecraftServer server = player.method_5682();
        if (server == null)
            return;

        // The effect is looked up by id on every call; if it is not registered this check is
        // skipped and protection can still trigger.
        class_1291 ghostEffect = class_7923.field_41174
                .method_10223(new class_2960("reincarnation", "ghost_active"));
        if (ghostEffect != null && player.method_6059(ghostEffect))
            return;

        // Deaths with these two message ids are treated as kills that a totem cannot stop.
        boolean isKill = source.method_5525().equals("outOfWorld")
                || source.method_5525().equals("genericKill");

        // A held totem takes precedence unless the death cannot be prevented by it
        boolean hasTotem = player.method_6047().method_31574(class_1802.field_8288)
                || player.method_6079().method_31574(class_1802.field_8288);
        // A totem holder hit by a mob returns here and leaves the death to vanilla. The same
        // player dying from "outOfWorld" goes on to the ability loop.
        if (hasTotem && !isKill)
            return;

        for (int i = 0; i < hero.abilities().size(); i++) {
            AbilityEntry ability = hero.abilities().get(i);
            // Cooldown index i is the ability's slot, the same numbering the HUD uses. An ability
            // that is on cooldown or too costly, such as a cost of 50 with 40 mana, is skipped and
            // the loop tries the next one.
            if (ability.flags().isPassive() && ability.execution().trigger().equals("death")
                    && comp.getCooldown(i) <= 0 && comp.getCurrentMana() >= ability.cost().manaCost()) {
                comp.setCurrentMana(comp.getCurrentMana() - ability.cost().manaCost());
                comp.setCooldown(i, ability.cost().cooldown());

                // The function runs as the player at permission level 4, so it can use any command
                // whatever the player's own level.
                class_2168 commandSource = player.method_5671().method_9217()
                        .method_9206(4);
                server.method_3734().method_44252(commandSource,
                        "function " + ability.execution().function());

                // Health is set after the function, so it ends at 1 whatever the function did to
                // it, and returning true reports the death as prevented.
                player.method_6033(1.0f);
                cir.setReturnValue(true);
                return;
            }
        }
    }
}
