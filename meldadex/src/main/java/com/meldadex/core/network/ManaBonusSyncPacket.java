/*
 * Sends the player's current MANA_BONUS total to that player alone, as a single float on the
 * meldadex:mana_bonus_sync channel.
 */
package com.meldadex.core.network;

import com.meldadex.core.component.PlayerStatsComponent;
import com.meldadex.core.stat.StatType;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class ManaBonusSyncPacket {
    public static final class_2960 ID = new class_2960("meldadex", "mana_bonus_sync");

    public static void send(class_3222 player) {
        class_2540 buf = PacketByteBufs.create();
        PlayerStatsComponent statsComponent = PlayerStatsComponent.KEY.get(player);
        // This is the cached total, so it reflects the last recalculate(): intelligence / 5 plus
        // flat and item MANA, e.g. 50 intelligence and 5 MANA give 15.
        float manaBonus = statsComponent.getStats().get(StatType.MANA_BONUS);
        buf.writeFloat(manaBonus);
        ServerPlayNetworking.send(player, ID, buf);
    }
}
