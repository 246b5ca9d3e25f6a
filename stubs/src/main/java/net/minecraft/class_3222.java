// Host stand-in for Minecraft's ServerPlayerEntity: a player on the server, with the permission level
// the server gives it; its messages go to its client, which the host prints for the local player.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.server = server;
        method_5814(0.5, 64.0, 0.5);
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    @Override
    public MinecraftServer method_5682() {
        return server;
    }

    @Override
    public int method_5691() {
        return server.method_3760().host$permissionLevel(this);
    }

    @Override
    public void method_43496(class_2561 message) {
        method_7353(message, false);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        server.host$chat(this, message, overlay);
    }
}
