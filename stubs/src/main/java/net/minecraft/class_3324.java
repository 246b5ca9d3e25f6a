// Host stand-in for Minecraft's PlayerManager: the players online, their permission levels, and their
// joining (with their saved data), leaving (saving it) and respawning.
package net.minecraft;

import dev.onyxstudios.cca.api.v3.entity.EntityComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.entity.PlayerSyncCallback;
import host.NbtFiles;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final Map<UUID, Integer> permissionLevels = new HashMap<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14566(String name) {
        for (class_3222 player : players) {
            if (player.method_5477().getString().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) return player;
        }
        return null;
    }

    public int host$permissionLevel(class_3222 player) {
        return permissionLevels.getOrDefault(player.method_5667(), 0);
    }

    private Path file(class_3222 player) {
        return server.host$worldDir().resolve("playerdata").resolve(player.method_5667() + ".dat");
    }

    /** The player joins with its saved data and the given permission level. */
    public void host$join(class_3222 player, int permissionLevel) {
        if (Files.exists(file(player))) player.host$load(NbtFiles.read(file(player)));
        // The level lives only in this map for the session, whereas vanilla takes it from the
        // server's operator list.
        permissionLevels.put(player.method_5667(), permissionLevel);
        players.add(player);
        player.method_51469().method_8649(player);
        for (class_3222 other : players) {
            // The join message is literal English text, unlike vanilla's translatable
            // multiplayer.player.joined message.
            other.method_43496(class_2561.method_43470(player.method_5477().getString() + " joined the game").method_27692(class_124.field_1054));
        }
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987,
                (id, buf) -> ServerPlayNetworking.send(player, id, buf), server);
        PlayerSyncCallback.EVENT.invoker().onPlayerSync(player);
    }

    public void method_14577(class_3222 player) {
        NbtFiles.write(file(player), player.host$save());
    }

    /** The player leaves: DISCONNECT, then its data is saved and it leaves the world. */
    public void method_14611(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        method_14577(player);
        players.remove(player);
        player.method_5650(class_1297.class_5529.field_27002);
    }

    /** A new entity for the player (keeping its id, tags and, where alive, its inventory and health). */
    public class_3222 method_14556(class_3222 player, boolean alive) {
        player.method_5650(class_1297.class_5529.field_26999);
        player.method_51469().host$entities().remove(player);
        player.method_51469().host$removed(player);
        class_3222 respawned = new class_3222(server, player.method_51469(), player.method_5477().getString());
        respawned.host$setIdentity(player.method_5628(), player.method_5667());
        for (String tag : player.method_5752()) respawned.method_5780(tag);
        // Inventory and health carry over only when alive; vanilla also keeps the inventory after
        // death under the keepInventory rule and carries over experience and more.
        if (alive) {
            for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
                respawned.method_31548().method_5447(slot, player.method_31548().method_5438(slot));
            }
            respawned.method_6033(player.method_6032());
        }
        EntityComponentFactoryRegistry.host$respawn(player, respawned, alive);
        players.set(players.indexOf(player), respawned);
        server.host$respawned(player, respawned);
        respawned.method_51469().method_8649(respawned);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(player, respawned, alive);
        PlayerSyncCallback.EVENT.invoker().onPlayerSync(respawned);
        return respawned;
    }
}
