/*
 * Tells the players tracking a player, and then that player too, that one of its auras turned on
 * or off, on the meldadex:aura_sync channel. The buffer holds a value from method_5667, then the
 * aura type string, then the active flag, and the client must read them in that order.
 */
package com.meldadex.core.network;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class AuraSyncPacket {
    public static final class_2960 ID = new class_2960("meldadex", "aura_sync");

    public static void sendToAll(class_3222 player, String auraType, boolean active) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10797(player.method_5667());
        buf.method_10814(auraType);
        buf.writeBoolean(active);

        // One buffer, filled once, is sent to every tracker and then to the player itself.
        for (class_3222 target : PlayerLookup.tracking(player)) {
            ServerPlayNetworking.send(target, ID, buf);
        }
        ServerPlayNetworking.send(player, ID, buf);
    }
}
