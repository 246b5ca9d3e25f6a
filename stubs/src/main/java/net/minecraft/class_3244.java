// Host stand-in for Minecraft's ServerPlayNetworkHandler: a player's connection on the server.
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
}
