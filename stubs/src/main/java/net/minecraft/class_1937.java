// Host stand-in for Minecraft's World: its entities, time, random and registries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    public final boolean field_9236;
    public final class_5819 field_9229 = new class_5819(0);
    private final class_5455 registryManager;
    private final class_243 spawn = new class_243(0.5, 64.0, 0.5);
    private final class_8109 damageSources;
    private final List<class_1297> entities = new ArrayList<>();
    private long time;

    protected class_1937(boolean isClient, class_5455 registryManager) {
        this.field_9236 = isClient;
        this.registryManager = registryManager;
        this.damageSources = new class_8109(registryManager);
    }

    public boolean method_8608() {
        return field_9236;
    }

    public class_5455 method_30349() {
        return registryManager;
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    public MinecraftServer method_8503() {
        return null;
    }

    public class_243 host$spawn() {
        return spawn;
    }

    public long method_8510() {
        return time;
    }

    /** The entities in the world, players included, in the order they came. */
    public List<class_1297> host$entities() {
        return entities;
    }

    public boolean method_8649(class_1297 entity) {
        entity.host$setWorld(this);
        entities.add(entity);
        return true;
    }

    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities) {
            if (entity.method_5628() == id) return entity;
        }
        return null;
    }

    public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player) players.add(player);
        }
        return players;
    }

    public class_1657 method_18470(UUID uuid) {
        for (class_1657 player : method_18456()) {
            if (player.method_5667().equals(uuid)) return player;
        }
        return null;
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
                             float volume, float pitch) {
    }

    /** One game tick: every entity ticks, then the removed ones leave. */
    public void host$tick() {
        time++;
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.method_31481()) entity.method_5773();
        }
        entities.removeIf(entity -> {
            if (entity.method_31481()) host$removed(entity);
            return entity.method_31481();
        });
    }

    /** Host: an entity left the world. */
    protected void host$removed(class_1297 entity) {
    }
}
