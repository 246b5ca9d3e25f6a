// Host stand-in for Minecraft's integrated server: its world (with the registries, functions and reload
// listeners of its data packs), players, commands, task queue and ticks. Chat for the local player and
// the server's own messages go to the console.
package net.minecraft.server;

import host.Resources;
import host.TaskQueue;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3324;
import net.minecraft.class_310;
import net.minecraft.class_5455;
import net.minecraft.class_7157;

public class MinecraftServer extends TaskQueue implements class_2165 {
    private final Path worldDir;
    private final Consumer<String> console;
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324(this);
    private final class_2170 commandManager;
    private final Map<class_2960, class_3298> functions;
    private class_3222 localPlayer;
    private int ticks;

    public MinecraftServer(Path worldDir, Consumer<String> console) {
        this.worldDir = worldDir;
        this.console = console;
        List<Path> dataRoots = Resources.dataRoots(worldDir);
        this.overworld = new class_3218(this, new class_5455(dataRoots));
        class_3300 resources = new class_3300(dataRoots);
        this.functions = resources.method_14488("functions", id -> id.method_12832().endsWith(".mcfunction"));
        this.commandManager = new class_2170(class_2170.class_5364.field_25421, new class_7157());
        for (SimpleSynchronousResourceReloadListener listener : ResourceManagerHelper.get(class_3264.field_14190).host$listeners()) {
            listener.method_14491(resources);
        }
    }

    public Path host$worldDir() {
        return worldDir;
    }

    /** The lines of the function ns:path (data/<ns>/functions/<path>.mcfunction), or null. */
    public class_3298 host$function(class_2960 id) {
        return functions.get(new class_2960(id.method_12836(), "functions/" + id.method_12832() + ".mcfunction"));
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public int method_3780() {
        return ticks;
    }

    public class_2168 method_3739() {
        return new class_2168(this, overworld.host$spawn(), overworld, 4, "Server", class_2561.method_43470("Server"),
                this, null);
    }

    public class_3222 host$localPlayer() {
        return localPlayer;
    }

    /** A player joins: the first is the local player (permission 4, as in single player with cheats). */
    public class_3222 host$join(String name) {
        class_3222 player = new class_3222(this, overworld, name);
        boolean local = localPlayer == null;
        if (local) localPlayer = player;
        playerManager.host$join(player, local ? 4 : 0);
        return player;
    }

    public void host$respawned(class_3222 old, class_3222 respawned) {
        if (old == localPlayer) localPlayer = respawned;
    }

    /**
     * A message to a player's chat (or action bar); only the local player has a client that shows it,
     * as plain text (the § formatting codes are drawn, not printed).
     */
    public void host$chat(class_3222 player, class_2561 message, boolean overlay) {
        if (player == localPlayer) console.accept((overlay ? "[action bar] " : "") + message.getString().replaceAll("§.", ""));
    }

    @Override
    public void method_43496(class_2561 message) {
        console.accept("[Server] " + message.getString());
    }

    public void host$tick() {
        host$runTasks();
        ticks++;
        overworld.host$tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        class_310 client = class_310.method_1551();
        if (client != null && client.host$server() == this) client.host$follow(overworld);
    }

    /** The players leave (their data saved), then the world's persistent states are saved. */
    public void host$stop() {
        host$runTasks();
        for (class_3222 player : new ArrayList<>(playerManager.method_14571())) playerManager.method_14611(player);
        overworld.method_17983().method_125();
    }
}
