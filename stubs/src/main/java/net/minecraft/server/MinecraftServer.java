// Host stand-in for Minecraft's integrated server: its world (with the registries of its data packs),
// players, commands and ticks. Chat for the local player and the server's own messages go to the console.
package net.minecraft.server;

import host.Resources;
import java.nio.file.Path;
import java.util.function.Consumer;
import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5455;
import net.minecraft.class_7157;

public class MinecraftServer implements class_2165 {
    private final Path worldDir;
    private final Consumer<String> console;
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324();
    private final class_2170 commandManager;
    private class_3222 localPlayer;
    private int ticks;

    public MinecraftServer(Path worldDir, Consumer<String> console) {
        this.worldDir = worldDir;
        this.console = console;
        this.overworld = new class_3218(this, new class_5455(Resources.dataRoots(worldDir)));
        this.commandManager = new class_2170(class_2170.class_5364.field_25421, new class_7157());
    }

    public Path host$worldDir() {
        return worldDir;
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
        playerManager.host$join(player, localPlayer == null ? 4 : 0);
        if (localPlayer == null) localPlayer = player;
        for (class_3222 other : playerManager.method_14571()) {
            other.method_43496(class_2561.method_43470(name + " joined the game"));
        }
        return player;
    }

    /** A message to a player's chat (or action bar); only the local player has a client that shows it. */
    public void host$chat(class_3222 player, class_2561 message, boolean overlay) {
        if (player == localPlayer) console.accept((overlay ? "[action bar] " : "") + message.getString());
    }

    @Override
    public void method_43496(class_2561 message) {
        console.accept("[Server] " + message.getString());
    }

    public void host$tick() {
        ticks++;
        overworld.host$tick();
    }
}
