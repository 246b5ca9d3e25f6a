/*
 * Keeps hero definitions in a static map filled from two sources. method_14491 reads every .json
 * resource under heroes and keys each HeroEntry by its path. loadFromJson replaces the map with
 * entries from one JSON object, keyed by its member names. Both clear the map first, so whichever
 * runs last decides its contents. initialize() registers one listener instance through Fabric's
 * ResourceManagerHelper, and get() and getAll() read the shared map.
 */
package com.solsalio.api.registry;

import com.solsalio.SolsalioLibrary;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

/**
 * Registry for hero definitions loaded from heroes/**.json.
 * Registers as a SimpleSynchronousResourceReloadListener so that hero JSONs
 * from all data packs are parsed and collected during datapack reload.
 */
public class HeroRegistry implements SimpleSynchronousResourceReloadListener {

    private static final Gson GSON = new GsonBuilder().create();

    /**
     * Keys are hero ids taken from file paths or JSON member names, never from the hero's own name
     * field.
     */
    private static final Map<String, HeroEntry> HEROES = new HashMap<>();

    /**
     * The map stays empty until the listener runs or loadFromJson is called.
     */
    public static void initialize() {
        ResourceManagerHelper.get(class_3264.field_14190)
                .registerReloadListener(new HeroRegistry());
    }

    /**
     * Returns the live map rather than a copy, so callers see later reloads, and any change they
     * make is visible through get().
     */
    public static Map<String, HeroEntry> getAll() {
        return HEROES;
    }

    /**
     * Returns null for an unknown id.
     */
    public static HeroEntry get(String id) {
        return HEROES.get(id);
    }

    @Override
    public class_2960 getFabricId() {
        return new class_2960("solsalio", "heroes");
    }

    /** Parses a flat JSON object of hero entries into HEROES. Clears previous data. */
    public static void loadFromJson(JsonObject root) {
        // Clearing first drops every hero loaded from resources, even when root is empty.
        HEROES.clear();
        for (var entry : root.entrySet()) {
            String id = entry.getKey();
            JsonElement json = entry.getValue();
            try {
                // On a parse failure the callback logs the codec error, getOrThrow throws, and the
                // entry is skipped without further logging while the rest of root still loads.
                HeroEntry hero = HeroEntry.CODEC.parse(JsonOps.INSTANCE, json)
                        .getOrThrow(false, e -> SolsalioLibrary.LOGGER.error("Hero parse error: " + e));
                // The member name becomes the id, so {"mage": {...}} stores the hero under "mage"
                // whatever its name field says.
                HEROES.put(id, hero);
            } catch (Exception ignored) {}
        }
    }

    @Override
    public void method_14491(class_3300 manager) {
        // Clears first so that removed or now-broken files leave no stale hero behind.
        HEROES.clear();
        // Match files in any subdirectory under data/<namespace>/heroes/
        Map<class_2960, class_3298> resources = manager.method_14488("heroes", path -> path.method_12832().endsWith(".json"));

        for (Map.Entry<class_2960, class_3298> entry : resources.entrySet()) {
            class_2960 loc = entry.getKey();
            // Derive hero key from path: heroes/<key>.json
            String path = loc.method_12832();
            // Strips the "heroes/" prefix and the ".json" suffix, relying on every path starting
            // with "heroes/". So "heroes/mage.json" gives "mage" and "heroes/tank/knight.json"
            // gives "tank/knight". The namespace is dropped, so equal paths in two namespaces
            // share one id, and the one handled later wins.
            String heroId = path.substring("heroes/".length(), path.length() - ".json".length());
            // try-with-resources closes the stream whether or not parsing succeeds.
            try (InputStream stream = entry.getValue().method_14482()) {
                JsonElement json = GSON.fromJson(new InputStreamReader(stream), JsonElement.class);
                HeroEntry hero = HeroEntry.CODEC.parse(JsonOps.INSTANCE, json)
                        .getOrThrow(false, e -> SolsalioLibrary.LOGGER.error("Hero parse error: " + e));
                HEROES.put(heroId, hero);
            } catch (Exception e) {
                // One bad file is logged with its location and skipped, and the loop continues.
                SolsalioLibrary.LOGGER.error("Failed to load hero: " + loc, e);
            }
        }
    }
}
