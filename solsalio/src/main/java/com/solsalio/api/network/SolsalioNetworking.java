/*
 * Builds the server-to-client packets for SolsaLio. Each send method writes its fields into a new
 * buffer in a fixed order and sends it to a single player on one of the channel identifiers
 * declared here. The client handler for each channel must read the same fields in the same order.
 */
package com.solsalio.api.network;

import com.solsalio.api.registry.HeroEntry;
import com.solsalio.api.registry.HeroGuiData;
import com.solsalio.api.registry.HeroRegistry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import io.netty.buffer.Unpooled;

import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Server-side senders for SolsaLio packets. Each method fills a fresh buffer and sends it to one
 * player.
 */
public class SolsalioNetworking {

    public static final class_2960 SYNC_HERO_ID = new class_2960("solsalio", "sync_hero");
    /**
     * Same identifier as SyncHeroesPacket.ID, whose read matches the buffer that sendAllHeroes
     * writes.
     */
    public static final class_2960 SYNC_HEROES = new class_2960("solsalio", "sync_heroes");
    private static final Gson GSON = new GsonBuilder().create();

    // GUI sync
    public static final class_2960 SYNC_HERO_GUI = new class_2960("solsalio", "sync_hero_gui");
    public static final class_2960 REQUEST_HERO_GUI = new class_2960("solsalio", "request_hero_gui");

    // Select hero from hero gui
    public static final class_2960 SELECT_HERO = new class_2960("solsalio", "select_hero");

    public static void sendHeroGui(class_3222 player, HeroGuiData data) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        SyncHeroGuiPayload.write(buf, new SyncHeroGuiPayload(data));
        ServerPlayNetworking.send(player, SYNC_HERO_GUI, buf);
    }

    /**
     * Writes the target's entity id and then its hero id, so the receiver can be told the hero of
     * any player, not only its own.
     */
    public static void sendHero(class_3222 receiver, class_3222 target, String heroId) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.writeInt(target.method_5628());
        buf.method_10814(heroId);
        ServerPlayNetworking.send(receiver, SYNC_HERO_ID, buf);
    }

    public static void requestHeroGui(class_3222 player, String heroId) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10814(heroId);
        ServerPlayNetworking.send(player, REQUEST_HERO_GUI, buf);
    }

    public static void sendAllHeroes(class_3222 receiver) {
        JsonObject root = new JsonObject();
        // Each HeroEntry is encoded with its CODEC and stored under its registry id; an entry that
        // fails to encode is left out rather than stopping the sync.
        for (Map.Entry<String, HeroEntry> entry : HeroRegistry.getAll().entrySet()) {
            HeroEntry.CODEC.encodeStart(JsonOps.INSTANCE, entry.getValue())
            .result()
            .ifPresent(json -> root.add(entry.getKey(), json));
        }

        String jsonString = GSON.toJson(root);
        class_2540 buf = new class_2540(Unpooled.buffer());
        // The 1000000 character limit matches the one SyncHeroesPacket.read uses.
        buf.method_10788(jsonString, 1000000);
        ServerPlayNetworking.send(receiver, SYNC_HEROES, buf);

    }
}
