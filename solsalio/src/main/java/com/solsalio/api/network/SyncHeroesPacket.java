package com.solsalio.api.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

/** Carries all registered heroes as a JSON string. */
public class SyncHeroesPacket {
    /**
     * Same identifier as SolsalioNetworking.SYNC_HEROES. sendAllHeroes writes its buffer directly,
     * in the layout read expects.
     */
    public static final class_2960 ID = new class_2960("solsalio", "sync_heroes");

    public final String json;

    public SyncHeroesPacket(String json) {
        this.json = json;
    }

    public static void write(class_2540 buf, SyncHeroesPacket packet) {
        // The 1,000,000 limit must be the same on write and read, or a large hero list fails to
        // decode.
        buf.method_10788(packet.json, 1000000);
    }

    public static SyncHeroesPacket read(class_2540 buf) {
        return new SyncHeroesPacket(buf.method_10800(1000000));
    }
}
