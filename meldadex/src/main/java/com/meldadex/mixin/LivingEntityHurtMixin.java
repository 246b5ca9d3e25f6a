package com.meldadex.mixin;

import com.meldadex.Meldadex;
import com.meldadex.core.component.ItemSlotTrackerComponent;
import com.meldadex.core.component.PlayerStatsComponent;
import com.meldadex.core.effect.DotaEffects;
import com.meldadex.core.integration.EffectSync;
import com.meldadex.core.stat.PlayerStats;
import com.meldadex.core.stat.StatType;
import com.meldadex.core.visual.CombatTextRenderer;
import com.meldadex.core.visual.DotaSounds;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_4081;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Модификация урона: физический щит и магический щит.
 * 
 * Физический щит (physicalDefense): снижает физический урон (удары мобов, стрелы, трезубцы).
 * Магический щит (magicResistance): снижает магический урон (дыхание дракона, иссушение, магия).
 * 
 * АКТИВНЫЕ ПРЕДМЕТЫ:
 * + Aeon Disk (Диск Вечности): пассивно срабатывает, если урон опустит HP ниже 50%.
 *   Дает неуязвимость (60 тиков) + снятие дебаффов, обычная перезарядка (2400 тиков, сокращается CDR).
 *
 * ЭВАЗИЯ:
 * + Блокирует атаку полностью с шансом evasion%.
 * + Применяется к физическому урону.
 * 
 * ВАМПИРИЗМ:
 * + Heal HP на {lifesteal}% от нанесённого повреждения.
 * 
 * ЗАМОРОЗКА FP:
 * + Если игрок заморожен модом FP (isPlayerFrozen), Aeon Disk не срабатывает.
 * 
 * Убираются эффекты: HealingSalve, Clarity при любом уроне.
 */
@Mixin(class_1309.class)
public class LivingEntityHurtMixin {
    
    /**
     * Shared by crit, evasion and the Aeon Disk estimate. Each call draws an independent roll.
     */
    private static final Random RANDOM = new Random();
    
    /**
     * Изменяет количество урона на основе щитов защиты и повышает урон если игрок — атакующий.
     */
    @ModifyVariable(
        method = "method_5643",
        at = @At("HEAD"),
        argsOnly = true,
        // After the other hurt hooks, so that aeonDiskCheck gets the amount before this raises it.
        order = 2000
    )
    private float modifyDamage(float amount, class_1282 source) {
        class_1309 self = (class_1309)(Object)this;
        
        // Stats and cooldowns are applied on the server only. On the client the amount passes
        // through unchanged.
        if (self.method_37908().field_9236) return amount;
        
        // Если игрок атакует - добавить его урон
        if (source.method_5529() instanceof class_3222 attacker) {
            PlayerStatsComponent attackerStats = PlayerStatsComponent.KEY.get(attacker);
            
            // Добавляем бонусный урон атакующего
            float bonusDamage = attackerStats.getStats().get(StatType.DAMAGE);
            // The flat bonus is added before crit, so the multiplier scales it too: 5 base plus 3
            // bonus at 1.5x gives 12.
            amount += bonusDamage;
            
            // Критический удар
            float critChance = attackerStats.getStats().get(StatType.CRIT_CHANCE);
            float critMultiplier = attackerStats.getStats().get(StatType.CRIT_MULTIPLIER);
            // A zero or negative multiplier falls back to 1.5.
            if (critMultiplier <= 0f) critMultiplier = 1.5f;
            
            // CRIT_CHANCE is a percent: 25 means a crit when nextFloat() is below 0.25, one hit in
            // four.
            if (critChance > 0 && RANDOM.nextFloat() < critChance / 100f) {
                amount *= critMultiplier;
                // Частицы и надпись "CRIT!"
                CombatTextRenderer.showCrit((class_3218) self.method_37908(), self.method_19538());
            }
        }
        
        // Defenses apply only when the target is a player, and only after the bonus and crit.
        if (self instanceof class_1657 player) {
            PlayerStatsComponent stats = PlayerStatsComponent.KEY.get(player);
            
            // Физический урон - снижается физическим щитом
            if (isPhysicalDamage(source)) {
                float defense = stats.getStats().get(StatType.PHYSICAL_DEFENSE);
                // PHYSICAL_DEFENSE is a fraction, not a percent: 0.25 turns 8 damage into 6.
                amount *= (1.0f - defense);
            }
            
            // Магический урон - снижается магическим щитом
            if (isMagicDamage(source)) {
                float magicResist = stats.getStats().get(StatType.MAGIC_RESISTANCE);
                // MAGIC_RESISTANCE is also a fraction: 0.4 leaves 60% of the damage. A source id
                // present in both lists is reduced by both factors.
                amount *= (1.0f - magicResist);
            }
        }
        
        // Ненулевой урон не может быть меньше 0.5
        if (amount < 0.5f && amount > 0) {
            // Only positive amounts are raised, so 0.2 becomes 0.5. Zero and negative amounts pass
            // unchanged.
            amount = 0.5f;
        }
        
        return amount;
    }
    
    /**
     * АКТИВНЫЙ ЭФФЕКТ ДИСКА ВЕЧНОСТИ.
     * Если после урона здоровье игрока окажется ниже 50%, диск срабатывает:
     * 
     * 1. Дает неуязвимость на 60 тиков (3 секунды)
     * 2. Снимает все отрицательные эффекты.
     * 3. Текущий урон отменяется; HP выше 50% опускается до 50%, иначе не меняется.
     * 4. Уходит на обычную перезарядку 2400 тиков (CDR модифицирует время cd)
     * 5. Не срабатывает во время заморозки FP
     * 6. НЕ СРАБАТЫВАЕТ ПРИ ПАДЕНИИ В ВОИД и других "окончательных" умираниях
     * 
     * Анимация: частицы-звёздочки + оранжевые частицы вокруг игрока.
     */
    @Inject(
        method = "method_5643",
        at = @At("HEAD"),
        cancellable = true,
        order = 1500
    )
    private void aeonDiskCheck(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Gets the raw argument, so it recomputes bonus, crit and defenses itself to predict the
        // health left after the hit.
        class_1309 self = (class_1309)(Object)this;
        
        if (self.method_37908().field_9236) return;
        
        // ===== AEON SHIELD (для всех LivingEntity) =====
        if (self.method_6059(DotaEffects.AEON_SHIELD)) {
            String msgId = source.method_5525();
            
            if (msgId.equals("outOfWorld") || msgId.equals("genericKill") || msgId.equals("fellOutOfWorld")) {
                return; // Let void / instant kill through
            }
            
            // Every other source is blocked for any living entity holding the shield, not only for
            // players.
            cir.setReturnValue(false); // Block all damage
            return;
        }
        
        // Everything below needs the player's tracker, stats and inventory, so non-player entities
        // stop here.
        if (!(self instanceof class_3222)) return;
        class_3222 player = (class_3222) self;
        
        // === ПРОВЕРКИ БЕЗОПАСНОСТИ ===
        
        // Если игрок заморожен модом FP, ничего не происходит
        if (isPlayerFrozenByFP(player)) {
            return;
        }
        
        // КРИТИЧЕСКОЕ: НЕ сработаем если падение в void (нельзя спастись от этого)
        String msgId = source.method_5525();
        // Checked before the disk is searched for, so these sources never trigger the disk or
        // spend its cooldown.
        if (msgId.equals("outOfWorld") || msgId.equals("genericKill") || msgId.equals("fellOutOfWorld")) {
            return;
        }
        
        // Проверяем, есть ли Диск в хотбаре или в Offhand
        class_1799 aeonDisk = findAeonDisk(player);
        // Only hotbar slots and the offhand count. A disk elsewhere in the inventory never
        // triggers.
        if (aeonDisk == null) return;
        
        // Получаем слот-трекер
        ItemSlotTrackerComponent tracker = ItemSlotTrackerComponent.KEY.get(player);
        
        // Слот на кулдауне?
        if (tracker.getSlotCooldown(Meldadex.AEON_DISK) > 0) {
            // Both the slot cooldown and the normal cooldown must be zero to activate.
            return;
        }
        
        // Диск на кулдауне? (нельзя активировать повторно)
        if (tracker.getNormalCooldown(Meldadex.AEON_DISK) > 0) {
            return;
        }
        
        // Проверяем, упадёт ли HP ниже 50%
        PlayerStats stats = PlayerStatsComponent.KEY.get(player).getStats();
        float finalDamage = amount;
        
        // Add crit damage to estimation
        if (source.method_5529() instanceof class_3222 attacker) {
            PlayerStatsComponent attackerStats = PlayerStatsComponent.KEY.get(attacker);
            // Follows modifyDamage's order: bonus, then crit, then defenses. The crit roll here is
            // separate from the one in modifyDamage, so the estimate and the applied damage can
            // differ.
            finalDamage += attackerStats.getStats().get(StatType.DAMAGE);
            
            float critChance = attackerStats.getStats().get(StatType.CRIT_CHANCE);
            float critMultiplier = attackerStats.getStats().get(StatType.CRIT_MULTIPLIER);
            if (critMultiplier <= 0f) critMultiplier = 1.5f;
            if (critChance > 0 && RANDOM.nextFloat() < critChance / 100f) {
                finalDamage *= critMultiplier; 
            }
        }

        if (isPhysicalDamage(source)) {
            float defense = stats.get(StatType.PHYSICAL_DEFENSE);
            finalDamage *= (1.0f - defense);
        }
        if (isMagicDamage(source)) {
            float mres = stats.get(StatType.MAGIC_RESISTANCE);
            finalDamage *= (1.0f - mres);
        }
        
        float currentHP = player.method_6032();
        float maxHP = player.method_6063();
        // The trigger is strict. With 20 max HP and 18 current, a predicted 8 damage leaves
        // exactly 10 and the disk stays unused, while 8.1 triggers it.
        float threshold = maxHP * 0.5f;
        
        // Если здоровье выше 50% после урона - диск не активируется и урон проходит
        if ((currentHP - finalDamage) >= threshold) {
            return;
        }
        
        // ===== АКТИВАЦИЯ ДИСКА =====
        
        // Снимаем все отрицательные эффекты с игрока
        List<class_1291> harmful = new ArrayList<>();
        // Effects are collected first and removed after the loop, so the effect collection is not
        // changed while it is being iterated.
        for (class_1293 inst : player.method_6026()) {
            if (inst.method_5579().method_18792() == class_4081.field_18272) {
                harmful.add(inst.method_5579());
            }
        }
        for (class_1291 e : harmful) {
            player.method_6016(e);
        }

        // Дать неуязвимость 60 тиков (3 секунды)
        player.method_6092(new class_1293(DotaEffects.AEON_SHIELD, 60, 0, false, false));
        
        // Анимация: звёздочки + оранжевые частицы
        class_3218 serverLevel = player.method_51469();
        
        // Частицы-звёздочки вокруг игрока
        for (int i = 0; i < 10; i++) {
            serverLevel.method_14199(class_2398.field_17909,
                player.method_23317() + (Math.random() - 0.5) * 1.5,
                player.method_23318() + 0.5 + Math.random() * 1.5,
                player.method_23321() + (Math.random() - 0.5) * 1.5,
                1, 0, 0, 0, 0);
        }
        
        // Оранжевые частицы пыли вокруг игрока
        serverLevel.method_14199(new class_2390(new Vector3f(1.0f, 0.55f, 0.0f), 1.5f),
            player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
            80, 1.5, 1.5, 1.5, 0.05);
        
        // Звук активации Диска
        serverLevel.method_8396(null, player.method_24515(),
            DotaSounds.AEON_DISK_ACTIVATE, class_3419.field_15248, 0.4f, 1.0f);
        
        // Использует обычный кулдаун: 2400 тиков, CDR (в процентах) сокращает время, минимум 10%
        float cdr = stats.get(StatType.COOLDOWN_REDUCTION);
        // COOLDOWN_REDUCTION is a percent: 30 gives 2400 × 0.7 = 1680 ticks. At 90 or more the
        // multiplier is held at 0.1, giving 240 ticks. Negative values lengthen the cooldown.
        float multiplier = 1.0f - (cdr / 100.0f);
        if (multiplier < 0.1f) multiplier = 0.1f;
        int cdTicks = (int)(2400 * multiplier);
        tracker.setNormalCooldown(Meldadex.AEON_DISK, cdTicks);
        
        // Текущий урон отменяется: HP выше 50% опускается до 50%, иначе остаётся как есть
        float minHP = (currentHP < threshold) ? currentHP : threshold;
        // Example with 20 max HP: at 18 HP the player is set to 10. At 8 HP minHP is 8, nothing is
        // subtracted and health stays at 8.
        float allowedDamage = Math.max(0, currentHP - minHP);
        
        // Отменяем стандартное поведение (смерть не произойдёт)
        cir.setReturnValue(false);
        
        // Health is set directly, since the damage call itself is cancelled above.
        if (allowedDamage > 0) {
             player.method_6033(currentHP - allowedDamage);
        }
    }
    
    /**
     * Проверяет, есть ли Диск Вечности в хотбаре или в Offhand.
     */
    private static class_1799 findAeonDisk(class_3222 player) {
        // Ищем в хотбаре (0-8)
        for (int i = 0; i < 9; i++) {
            // Returns the first matching stack in slots 0 to 8. The hotbar is checked before the
            // offhand.
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() == Meldadex.AEON_DISK) return stack;
        }
        
        // Ищем в Offhand
        class_1799 offhand = player.method_6079();
        if (offhand.method_7909() == Meldadex.AEON_DISK) {
            return offhand;
        }
        
        return null;
    }
    
    /**
     * Проверяет через рефлексию, заморожен ли игрок модом FP (класс FPMod).
     * Если мод отсутствует или вызов не удался — false.
     */
    private static boolean isPlayerFrozenByFP(class_3222 player) {
        try {
            // Resolved by name on every call, so the mod loads and runs without FP. The invoked
            // method must be static, since invoke gets null as its target.
            Class<?> fpModClass = Class.forName("com.fp.FPMod");
            Method method = fpModClass.getMethod("isPlayerFrozen", UUID.class);
            // The cast unboxes the result. A null or non-Boolean result throws, is caught, and
            // counts as not frozen.
            return (boolean) method.invoke(null, player.method_5667());
        } catch (Throwable e) {
            return false;
        }
    }
    
    /**
     * Эвазия: с вероятностью evasion% уклоняемся от физического урона.
     */
    @Inject(
        method = "method_5643",
        at = @At("HEAD"),
        cancellable = true
    )
    private void checkEvasion(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309)(Object)this;
        
        if (self.method_37908().field_9236) return;
        // Only server players evade; mobs never dodge.
        if (!(self instanceof class_3222 player)) return;
        
        // Только физический урон можно уклонить
        if (!isPhysicalDamage(source)) return;
        
        PlayerStatsComponent stats = PlayerStatsComponent.KEY.get(player);
        float evasion = stats.getStats().get(StatType.EVASION);
        
        // EVASION is a percent: 30 dodges when nextFloat() is below 0.3.
        if (evasion > 0 && RANDOM.nextFloat() < evasion / 100f) {
            // Уклонение! Показываем надпись и отменяем урон
            CombatTextRenderer.showMiss((class_3218) self.method_37908(), self.method_19538());
            // The damage call returns false and no damage is applied.
            cir.setReturnValue(false); 
        }
    }

    /**
     * Not cancellable and has no client-side check, so it runs on both sides. Only server players
     * get the removal synced to others.
     */
    @Inject(
        method = "method_5643",
        at = @At("HEAD")
    )
    private void removeSalveAndClarityOnDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309)(Object)this;
        
        // Любой урон убирает лечебные эффекты
        if (amount <= 0) return;
        
        if (self.method_6059(DotaEffects.HEALING_SALVE)) {
            self.method_6016(DotaEffects.HEALING_SALVE);
            if (self instanceof class_3222 sp) {
                EffectSync.syncEffectRemovalToAll(sp, DotaEffects.HEALING_SALVE);
            }
        }
        if (self.method_6059(DotaEffects.CLARITY)) {
            self.method_6016(DotaEffects.CLARITY);
            if (self instanceof class_3222 sp) {
                EffectSync.syncEffectRemovalToAll(sp, DotaEffects.CLARITY);
            }
        }
    }
    
    // ===== Вампиризм =====
    
    /**
     * Вампиризм: если игрок нанёс урон — восполняет HP на lifesteal%.
     */
    @Inject(
        method = "method_5643",
        at = @At("RETURN")
    )
    private void lifestealHeal(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // False means the hit was not applied, so nothing heals.
        if (!cir.getReturnValue()) return; // Урон не был нанесён
        
        // Только если атакующий — игрок
        if (!(source.method_5529() instanceof class_3222 attacker)) return;
        
        PlayerStatsComponent stats = PlayerStatsComponent.KEY.get(attacker);
        float lifesteal = stats.getStats().get(StatType.LIFESTEAL);
        
        if (lifesteal > 0) {
            // LIFESTEAL is a percent of amount: 20 on a 10-damage hit heals 2.
            attacker.method_6025(amount * (lifesteal / 100f));
        }
    }
    
    /**
     * Проверка: физический ли урон (мобы, стрелы, падение, шипы).
     */
    private boolean isPhysicalDamage(class_1282 source) {
        String type = source.method_5525();
        // Matched by exact id. An id missing from both lists is reduced by neither defense, and
        // evasion applies only to ids listed here.
        return type.equals("mob") ||
               type.equals("player") ||
               type.equals("arrow") ||
               type.equals("trident") ||
               type.equals("fall") ||
               type.equals("sting") ||
               type.equals("thorns") ||
               type.equals("cactus") ||
               type.equals("sweetBerryBush") ||
               type.equals("fallingBlock") ||
               type.equals("flyIntoWall") ||
               type.equals("generic");
    }
    
    /**
     * Проверка: магический ли урон (дыхание дракона, иссушение, магия, взрыв и т.д.).
     */
    private boolean isMagicDamage(class_1282 source) {
        String type = source.method_5525();
        // "thorns" is also in the physical list, so it is reduced by both defenses.
        return type.equals("magic") ||
               type.equals("indirectMagic") ||
               type.equals("dragonBreath") ||
               type.equals("wither") ||
               type.equals("witherSkull") ||
               type.equals("freeze") ||
               type.equals("sonicBoom") ||
               type.equals("thorns") ||
               type.equals("inFire") ||
               type.equals("onFire") ||
               type.equals("lava") ||
               type.equals("hotFloor") ||
               type.equals("fireball") ||
               type.equals("fireworks") ||
               type.equals("explosion") ||
               type.equals("explosion.player") ||
               type.equals("lightningBolt");
    }
}
