// Host stand-in for Fabric API's ServerPlayNetworking: payloads from the server go, copied, onto the
// client's queue for its receivers; payloads from the client reach the receivers registered here.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {}

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    /** Sends to the player's client, where there is one (only the local player has a client). */
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1724 != null && player == player.method_5682().host$localPlayer()) {
            ClientPlayNetworking.host$receive(client, channel, PacketByteBufs.copy(buf));
        }
    }

    /** A payload from player's client: its receiver runs on the server's queue. */
    public static void host$receive(class_3222 player, class_2960 channel, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(channel);
        MinecraftServer server = player.method_5682();
        if (handler != null) {
            server.execute(() -> handler.receive(server, player, player.field_13987, buf,
                    (id, reply) -> send(player, id, reply)));
        }
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
