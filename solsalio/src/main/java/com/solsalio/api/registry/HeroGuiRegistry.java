/*
 * Collects HeroGuiData from every .json resource under hero_gui into a static map keyed by each
 * file's own hero_id. initialize() registers one listener instance through Fabric's
 * ResourceManagerHelper. Each run of method_14491 then rebuilds the map from scratch, and get()
 * reads whatever the last run stored. Because the map is static, every instance and caller shares
 * it.
 */
package com.solsalio.api.registry;

import com.solsalio.SolsalioLibrary;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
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
 * Registry for hero GUI data (lang key references, ability keys).
 * Loaded from hero_gui/**.json in server data packs, keyed by hero id.
 *
 * <p>Same pattern as {@link HeroRegistry}: registered as server data pack
 * reload listener, populated during datapack reload.</p>
 */
public class HeroGuiRegistry implements SimpleSynchronousResourceReloadListener {

    private static final Gson GSON = new GsonBuilder().create();
    /**
     * Keyed by the hero_id inside each file, not by the file path; get() returns null for a hero
     * that has no entry here.
     */
    private static final Map<String, HeroGuiData> GUI_DATA = new HashMap<>();

    /** Registers the data pack reload listener for hero_gui/*.json. */
    public static void initialize() {
        // Only the listener is registered here; the map stays empty until method_14491 first runs.
        ResourceManagerHelper.get(
                class_3264.field_14190
        ).registerReloadListener(new HeroGuiRegistry());
    }

    public static HeroGuiData get(String heroId) {
        return GUI_DATA.get(heroId);
    }

    @Override
    public class_2960 getFabricId() {
        // This id is distinct from the "heroes" id that HeroRegistry uses.
        return new class_2960("solsalio", "hero_gui");
    }

    @Override
    public void method_14491(class_3300 manager) {
        // Clearing first means that files removed since the last run, or that now fail to parse,
        // leave no stale entry behind.
        GUI_DATA.clear();
        Map<class_2960, class_3298> resources =
                manager.method_14488("hero_gui", path -> path.method_12832().endsWith(".json"));

        for (Map.Entry<class_2960, class_3298> entry : resources.entrySet()) {
            class_2960 loc = entry.getKey();
            // try-with-resources closes each stream even when parsing fails.
            try (InputStream stream = entry.getValue().method_14482()) {
                JsonElement json = GSON.fromJson(new InputStreamReader(stream), JsonElement.class);
                // getOrThrow passes the codec error to the logging callback and then throws. The
                // catch below logs a second line naming the file, and no entry is stored for that
                // file.
                HeroGuiData data = HeroGuiData.CODEC.parse(JsonOps.INSTANCE, json)
                        .getOrThrow(false, e -> SolsalioLibrary.LOGGER.error("HeroGui parse error: " + e));
                // When two files share a hero_id, the one handled later replaces the earlier one.
                GUI_DATA.put(data.heroId(), data);
                SolsalioLibrary.LOGGER.info("Loaded hero GUI: {}", data.heroId());
            } catch (Exception e) {
                // A failure affects only this file; the loop goes on with the rest.
                SolsalioLibrary.LOGGER.error("Failed to load hero GUI: " + loc, e);
            }
        }
    }
}
