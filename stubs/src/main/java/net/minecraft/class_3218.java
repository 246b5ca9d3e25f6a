// Host stand-in for Minecraft's ServerWorld: the server's world, whose entities the local client copies.
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;

    public class_3218(MinecraftServer server, class_5455 registryManager) {
        super(false, registryManager);
        this.server = server;
        this.persistentStateManager = new class_26(server.host$worldDir().resolve("data"));
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public java.util.List<class_3222> method_18456() {
        return host$entities().stream().filter(class_3222.class::isInstance).map(class_3222.class::cast).toList();
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        super.method_8649(entity);
        class_310 client = class_310.method_1551();
        if (client != null && client.host$server() == server) client.host$spawn(entity);
        // Always true here, even where vanilla would refuse the entity and return false.
        return true;
    }

    @Override
    protected void host$removed(class_1297 entity) {
        class_310 client = class_310.method_1551();
        if (client != null && client.host$server() == server) client.host$remove(entity);
    }

    /** Sends particles to the players near; the host draws none and counts them. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
                                                 double dx, double dy, double dz, double speed) {
        // Returns the particle count asked for, whereas vanilla returns how many players it sent
        // the particles to.
        return count;
    }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 entity : host$entities()) {
            if (entity.method_5667().equals(uuid)) return entity;
        }
        return null;
    }
}
