/*
 * Asks one player's client to play a sound, writing only the sound's identifier with method_10812
 * into a packet on the meldadex:play_sound channel.
 */
package com.meldadex.core.network;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class PlaySoundPacket {
    public static final class_2960 ID = new class_2960("meldadex", "play_sound");

    public static void send(class_3222 player, class_2960 soundId) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10812(soundId);
        ServerPlayNetworking.send(player, ID, buf);
    }
}
