package com.solsalio.api.data;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * Persistent server-world data storage.
 * Implements persistence via the persistent state API so player data is
 * managed by Minecraft's built-in serializer and saved alongside the rest of
 * the world.
 */
public class SolsalioWorldData extends class_18 {

    /**
     * Keyed by player UUID. Players with no entry read as "human" through getHero.
     */
    private final Map<UUID, String> heroMap = new HashMap<>();
    private final Set<UUID> guideBookReceived = new HashSet<>();

    public static SolsalioWorldData create() {
        return new SolsalioWorldData();
    }

    /**
     * Reads the layout written by method_75: a list of {uuid, hero} compounds and a list of UUID
     * strings. A malformed UUID string makes UUID.fromString throw and fails the whole load.
     */
    public static SolsalioWorldData load(class_2487 nbt) {
        SolsalioWorldData data = new SolsalioWorldData();
        class_2499 list = nbt.method_10554("heroes", 10); // 10 = compound tag type id
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            UUID uuid = UUID.fromString(entry.method_10558("uuid"));
            String hero = entry.method_10558("hero");
            data.heroMap.put(uuid, hero);
        }
        class_2499 guideList = nbt.method_10554("guide_book_received", 8); // 8 = string tag type id
        for (int i = 0; i < guideList.size(); i++) {
            data.guideBookReceived.add(UUID.fromString(guideList.method_10608(i)));
        }
        return data;
    }

    /**
     * Both lists are rebuilt in full on every save. Their order follows HashMap and HashSet
     * iteration, so it is not stable.
     */
    @Override
    public class_2487 method_75(class_2487 nbt) {
        class_2499 list = new class_2499();
        for (Map.Entry<UUID, String> entry : heroMap.entrySet()) {
            class_2487 tag = new class_2487();
            tag.method_10582("uuid", entry.getKey().toString());
            tag.method_10582("hero", entry.getValue());
            list.add(tag);
        }
        nbt.method_10566("heroes", list);
        class_2499 guideList = new class_2499();
        for (UUID uuid : guideBookReceived) {
            guideList.add(class_2519.method_23256(uuid.toString()));
        }
        nbt.method_10566("guide_book_received", guideList);
        return nbt;
    }

    /** Returns hero id for the player, defaulting to "human". */
    public String getHero(java.util.UUID uuid) {
        return heroMap.getOrDefault(uuid, "human");
    }

    /** Assign the hero id for a player and persist the change. */
    public void setHero(java.util.UUID uuid, String hero) {
        heroMap.put(uuid, hero);
        this.method_80();
    }

    public boolean hasReceivedGuideBook(java.util.UUID uuid) {
        return guideBookReceived.contains(uuid);
    }

    /**
     * Adding a UUID that is already present leaves the set unchanged but still triggers a save.
     */
    public void markGuideBookReceived(java.util.UUID uuid) {
        guideBookReceived.add(uuid);
        this.method_80();
    }

    /**
     * Convenience accessor that always targets the OVER-world persistent state.
     */
    public static SolsalioWorldData get(MinecraftServer server) {
        // Always the overworld's storage, so every dimension sees the same data under the name
        // "solsalio_heroes".
        class_3218 overworld = server.method_30002();
        return overworld.method_17983()
                .method_17924(SolsalioWorldData::load, SolsalioWorldData::create, "solsalio_heroes");
    }
}
