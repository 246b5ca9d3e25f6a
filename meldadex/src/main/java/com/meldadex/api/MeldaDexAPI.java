package com.meldadex.api;

import com.meldadex.core.component.PlayerStatsComponent;
import com.meldadex.core.stat.StatType;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

/**
 * Публичный API для получения статов Dota-предметов для аддонов.
 */
public class MeldaDexAPI {

    /**
     * Получает значение стата игрока ДЛЯ СЕРВЕРА.
     * Берётся из компонента статов игрока.
     */
    public static float getStatServer(class_3222 player, StatType type) {
        // Server-side lookup. Stats come straight from the player's component.
        return PlayerStatsComponent.KEY.get(player).getStats().get(type);
    }

    /**
     * Получает значение стата игрока.
     * Для серверного игрока возвращает серверный стат, иначе 0.
     */
    public static float getStat(class_1657 player, StatType type) {
        if (player instanceof class_3222 sp) {
            return PlayerStatsComponent.KEY.get(sp).getStats().get(type);
        }
        // Client-side player objects always get 0 here. Synced client values come from
        // MeldaDexClientAPI.
        return 0f;
    }
}
