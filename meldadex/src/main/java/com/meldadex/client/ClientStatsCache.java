/*
 * Keeps the client's copy of the server stats, which the StatsSyncPacket receiver replaces as a
 * whole by clearing it and then setting each entry.
 */
package com.meldadex.client;

import com.meldadex.core.stat.StatType;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ClientStatsCache {

    private static final Map<StatType, Float> CACHE = new EnumMap<>(StatType.class);

    public static void set(StatType type, float value) {
        CACHE.put(type, value);
    }

    public static float get(StatType type) {
        // A stat that is absent from the last packet, or requested before any packet has arrived,
        // reads as 0.
        return CACHE.getOrDefault(type, 0f);
    }

    public static Map<StatType, Float> getAll() {
        return CACHE;
    }

    public static void clear() {
        CACHE.clear();
    }
}
