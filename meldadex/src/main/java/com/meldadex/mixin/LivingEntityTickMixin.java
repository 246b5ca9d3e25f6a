/*
 * Server-side tick hook that regenerates health for players only. On ticks where the entity's tick
 * counter is a multiple of 20, a living player gains HP_REGEN health, capped at max health. The
 * client side, non-players and dead players return before any stat lookup.
 */
package com.meldadex.mixin;

import com.meldadex.core.component.PlayerStatsComponent;
import com.meldadex.core.stat.StatType;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Регенерация HP.
 * Каждые 20 тиков (1 секунда) живой игрок восстанавливает HP на значение HP_REGEN,
 * но не выше максимального здоровья.
 */
@Mixin(class_1309.class)
public class LivingEntityTickMixin {
    
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        class_1309 self = (class_1309)(Object)this;
        
        if (self.method_37908().field_9236) return; // Клиент пропускается
        if (!(self instanceof class_1657 player)) return; // Только для игроков
        if (!self.method_5805()) return; // Не мёртвый
        
        // Каждую секунду (20 тиков)
        if (self.field_6012 % 20 == 0) {
            // Example: with HP_REGEN 1.5, health 19 and max 20, newHealth = min(20.5, 20) = 20, so
            // regeneration never overshoots max health.
            PlayerStatsComponent statsComponent = PlayerStatsComponent.KEY.get(player);
            float hpRegen = statsComponent.getStats().get(StatType.HP_REGEN);
            
            // A zero or negative stat does nothing, so negative regen never drains health.
            if (hpRegen > 0 && self.method_6032() < self.method_6063()) {
                float newHealth = Math.min(self.method_6032() + hpRegen, self.method_6063());
                self.method_6033(newHealth);
            }
        }
    }
}
