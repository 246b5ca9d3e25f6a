/*
 * Holds the last hero GUI data received for each hero id in one static map, filled by
 * SolsalioClient's SYNC_HERO_GUI receiver. A later set for the same id replaces the old entry, get
 * returns null for an unknown id, and clear empties the map.
 */
package com.solsalio.client;

import com.solsalio.api.registry.HeroGuiData;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ClientHeroGuiCache {
    private static final Map<String, HeroGuiData> CACHE = new HashMap<>();

    public static void set(String heroId, HeroGuiData data) {
        CACHE.put(heroId, data);
    }

    public static HeroGuiData get(String heroId) {
        return CACHE.get(heroId);
    }

    public static void clear() {
        CACHE.clear();
    }
}
