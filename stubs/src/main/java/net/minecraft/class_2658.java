// Host stand-in for Minecraft's CustomPayloadS2CPacket: a mod payload for the client's receivers.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;

public class class_2658 implements class_2596<Object> {
    private final class_2960 channel;
    private final class_2540 data;

    public class_2658(class_2960 channel, class_2540 data) {
        this.channel = channel;
        // No size limit is checked here, while Minecraft rejects payloads over 1048576 bytes.
        this.data = PacketByteBufs.copy(data);
    }

    @Override
    public void host$apply(class_310 client) {
        ClientPlayNetworking.host$receive(client, channel, PacketByteBufs.copy(data));
    }
}
