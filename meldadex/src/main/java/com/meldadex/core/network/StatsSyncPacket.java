/*
 * Sends a player their stat totals on the meldadex:stats_sync channel. The buffer holds an int
 * count, then one pair per entry: the stat's string id and its float value.
 */
package com.meldadex.core.network;

import com.meldadex.core.stat.StatType;

import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class StatsSyncPacket {
    public static final class_2960 ID = new class_2960("meldadex", "stats_sync");

    public static void send(class_3222 player, Map<StatType, Float> stats) {
        class_2540 buf = PacketByteBufs.create();
        // The count comes first so the reader knows how many pairs follow. An empty map sends just
        // 0.
        buf.writeInt(stats.size());
        for (Map.Entry<StatType, Float> entry : stats.entrySet()) {
            buf.method_10814(entry.getKey().getId());
            buf.writeFloat(entry.getValue());
        }
        ServerPlayNetworking.send(player, ID, buf);
    }
}
