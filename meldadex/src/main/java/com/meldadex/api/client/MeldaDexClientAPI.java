package com.meldadex.api.client;

import com.meldadex.client.ClientStatsCache;
import com.meldadex.core.stat.StatType;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;

/**
 * Клиентский API для получения игровых характеристик игрока.
 * Все данные берутся из ClientStatsCache — синхронизированного снимка
 * серверных значений, полученных через {@link com.meldadex.core.network.StatsSyncPacket}.
 *
 * <p><b>Важно:</b> Все методы здесь возвращают данные ТОЛЬКО на клиенте.
 * Если нужны серверные данные, используйте {@link com.meldadex.api.MeldaDexAPI}.</p>
 */
@Environment(EnvType.CLIENT)
public class MeldaDexClientAPI {

    /** Получает значение стата из клиентского кэша (синхронизировано с сервера). */
    public static float getStat(class_1657 player, StatType type) {
        // The player argument is ignored because the cache holds one snapshot for the local
        // player. Any player passed in returns the same values, and a stat absent from the last
        // sync returns 0.
        return ClientStatsCache.get(type);
    }

    /** Сила. */
    public static float getStrength(class_1657 player) {
        return getStat(player, StatType.STRENGTH);
    }

    /** Ловкость. */
    public static float getAgility(class_1657 player) {
        return getStat(player, StatType.AGILITY);
    }

    /** Интеллект. */
    public static float getIntelligence(class_1657 player) {
        return getStat(player, StatType.INTELLIGENCE);
    }

    /** HP. */
    public static float getHP(class_1657 player) {
        return getStat(player, StatType.HP);
    }

    /** Бонус маны. */
    public static float getMana(class_1657 player) {
        return getStat(player, StatType.MANA_BONUS);
    }

    /** Броня. */
    public static float getArmor(class_1657 player) {
        return getStat(player, StatType.ARMOR);
    }

    /** Физическая защита в %. */
    public static float getPhysicalDefensePercent(class_1657 player) {
        // Stored as a fraction, so 0.25 becomes 25.
        return getStat(player, StatType.PHYSICAL_DEFENSE) * 100f;
    }

    /** Магсопротивление в %. */
    public static float getMagicResistancePercent(class_1657 player) {
        // Stored as a fraction, so 0.15 becomes 15.
        return getStat(player, StatType.MAGIC_RESISTANCE) * 100f;
    }

    /** Регенерация HP. */
    public static float getHPRegen(class_1657 player) {
        return getStat(player, StatType.HP_REGEN);
    }

    /** Регенерация маны. */
    public static float getManaRegen(class_1657 player) {
        return getStat(player, StatType.MANA_REGEN);
    }

    /** Бонус скорости атаки. */
    public static float getAttackSpeedBonus(class_1657 player) {
        return getStat(player, StatType.ATTACK_SPEED_BONUS);
    }
}
