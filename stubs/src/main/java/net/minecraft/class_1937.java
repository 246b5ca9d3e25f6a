// Host stand-in for Minecraft's World: its entities, time, random and registries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1922 {
    public final boolean field_9236;
    public final class_5819 field_9229 = new class_5819(0);
    private final class_5455 registryManager;
    private final class_243 spawn = new class_243(0.5, 64.0, 0.5);
    private final class_8109 damageSources;
    private final List<class_1297> entities = new ArrayList<>();
    private final java.util.Map<class_2338, class_2680> blocks = new java.util.HashMap<>();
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

    public class_2338 method_43126() {
        return class_2338.host$of(spawn);
    }

    /** The flat world: grass at y 63 over dirt, air above, with the blocks set since. */
    @Override
    public class_2680 method_8320(class_2338 pos) {
        // Blocks come from a map over a fixed flat layout here, unlike Minecraft, which reads them
        // from the world's chunks.
        class_2680 state = blocks.get(pos);
        if (state != null) return state;
        int y = pos.method_10264();
        return (y == 63 ? class_2246.field_10219 : y < 63 ? class_2246.field_10566 : class_2246.field_10124).method_9564();
    }

    /**
     * The flags are ignored and the call always succeeds in this stub, unlike Minecraft, which
     * uses the flags to notify neighbours and clients and can refuse positions outside the world.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    /**
     * The drop argument is ignored here, unlike Minecraft, which spawns the block's drops when it
     * is true and also plays the break effects.
     */
    public boolean method_22352(class_2338 pos, boolean drop) {
        if (method_8320(pos).method_26215()) return false;
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    /** The first block that is not air along the segment, with the face the segment entered, or a miss. */
    public class_3965 host$raycast(class_243 start, class_243 end) {
        class_243 step = end.method_1020(start).method_1021(1.0 / 400);
        class_2338 previous = class_2338.host$of(start);
        class_243 point = start;
        for (int i = 0; i <= 400; i++, point = point.method_1019(step)) {
            class_2338 pos = class_2338.host$of(point);
            if (!method_8320(pos).method_26215()) return new class_3965(point, pos.host$faceTowards(previous), pos, false);
            previous = pos;
        }
        return new class_3965(end, class_2350.field_11036, class_2338.host$of(end), true);
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, java.util.function.Predicate<? super class_1297> predicate) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity != except && !entity.method_31481() && entity.method_5829().method_994(box) && predicate.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return method_8333(except, box, entity -> true);
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8333(null, box, type::isInstance).stream().map(type::cast).toList();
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
