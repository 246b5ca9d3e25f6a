// Host stand-in for Minecraft's ClientPlayNetworkHandler: the client's connection; a chat command or a
// packet goes to the server, which runs it as the player.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_634 {
    private final class_310 client;

    public class_634(class_310 client) {
        this.client = client;
    }

    public void method_45730(String command) {
        class_3222 player = client.host$serverPlayer();
        MinecraftServer server = player.method_5682();
        server.execute(() -> server.method_3734().method_44252(player.method_5671(), command));
    }

    public void method_2883(class_2596<?> packet) {
        class_3222 player = client.host$serverPlayer();
        player.method_5682().execute(() -> packet.host$applyOnServer(player));
    }
}
