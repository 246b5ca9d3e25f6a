// Host stand-in for Minecraft's ServerPlayNetworkHandler: a player's connection on the server; packets
// reach the client where the player has one (only the local player does).
package net.minecraft;

public class class_3244 implements class_5629 {
    private final class_3222 player;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    @Override
    public class_3222 method_32311() {
        return player;
    }

    public void method_14364(class_2596<?> packet) {
        class_310 client = class_310.method_1551();
        if (client != null && player == player.method_5682().host$localPlayer()) client.execute(() -> packet.host$apply(client));
    }
}
