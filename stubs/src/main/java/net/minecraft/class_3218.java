// Host stand-in for Minecraft's ServerWorld: the server's world.
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5455 registryManager) {
        super(false, registryManager);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 entity : host$entities()) {
            if (entity.method_5667().equals(uuid)) return entity;
        }
        return null;
    }
}
