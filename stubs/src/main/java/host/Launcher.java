// Host (stand-in for the game's launcher and its console): loads the program, starts the server and
// the client with the local player, then runs console lines (/<command>, tick [n], entities, join <name>,
// select <slot>, use, attack <entity id>, respawn, key <KEY>, click <x> <y>, frame); after each line the server's and the client's queued tasks run.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Locale;
import java.util.function.Consumer;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3966;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Launcher {
    private final Consumer<String> out;
    private final MinecraftServer server;
    private final class_310 client;

    public Launcher(Path world, Consumer<String> out) {
        this.out = out;
        Loader.load();
        this.server = new MinecraftServer(world, out);
        this.client = new class_310(server);
        server.host$join("Player");
        runTasks();
    }

    public static void main(String[] args) throws IOException {
        Path world = Path.of("world");
        for (int i = 0; i < args.length - 1; i++) {
            if (args[i].equals("--world")) world = Path.of(args[i + 1]);
        }
        Launcher launcher = new Launcher(world, System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) launcher.run(line);
        launcher.stop();
    }

    /** The client leaves and the server stops, saving the world. */
    public void stop() {
        client.host$disconnect();
        runTasks();
        server.host$stop();
    }

    /** The queued tasks of both sides, then the client's copies take the server's state. */
    private void runTasks() {
        boolean ran;
        do {
            ran = server.host$runTasks();
            ran |= client.host$runTasks();
        } while (ran);
        client.host$follow(server.method_30002());
    }

    public MinecraftServer server() {
        return server;
    }

    public class_310 client() {
        return client;
    }

    public class_3222 player() {
        return server.host$localPlayer();
    }

    /** Runs one console line, then the tasks it queued. */
    public void run(String line) {
        line = line.strip();
        if (!line.isEmpty()) command(line);
        runTasks();
    }

    private void command(String line) {
        if (line.startsWith("/")) {
            client.field_1724.field_3944.method_45730(line.substring(1));
            return;
        }
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "tick" -> {
                int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < ticks; i++) {
                    // Time moves only through this command, whereas Minecraft's server ticks by
                    // itself on its own thread, about every 50 ms.
                    server.host$tick();
                    client.host$tick();
                }
            }
            case "select" -> {
                client.host$key('1' + Integer.parseInt(words[1]));
                if (client.field_1755 == null) client.method_1508();
            }
            case "use" -> {
                client.field_1729.method_1601(0L, 1, 1, 0);
                if (client.field_1755 == null) client.method_1508();
            }
            case "key" -> {
                int code = net.minecraft.class_3675.host$code(words[1]);
                if (code < 0) {
                    out.accept("Unknown key " + words[1]);
                    return;
                }
                client.host$key(code);
                command("tick");
            }
            case "click" -> client.host$click(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "frame" -> client.host$frame().forEach(out);
            case "attack" -> {
                class_1297 target = client.field_1687.method_8469(Integer.parseInt(words[1]));
                if (target == null) {
                    out.accept("No entity with id " + words[1]);
                    return;
                }
                client.field_1765 = new class_3966(target);
                client.field_1729.method_1601(0L, 0, 1, 0);
                if (client.field_1755 == null) client.method_1508();
            }
            case "respawn" -> {
                if (player().method_29504()) server.method_3760().method_14556(player(), false);
                else out.accept("The player is alive");
            }
            case "entities" -> {
                for (class_1297 entity : server.method_30002().host$entities()) out.accept(describe(entity));
            }
            case "join" -> server.host$join(words[1]);
            default -> out.accept("Unknown input: " + line);
        }
    }

    /** One line: id, type, name, position, then health and effects for a living entity. */
    static String describe(class_1297 entity) {
        StringBuilder line = new StringBuilder(String.format(Locale.ROOT, "%d %s %s at %.2f %.2f %.2f",
                entity.method_5628(), class_7923.field_41177.method_10221(entity.method_5864()),
                entity.method_5477().getString(), entity.method_23317(), entity.method_23318(), entity.method_23321()));
        if (entity instanceof class_1309 living) {
            line.append(String.format(Locale.ROOT, " health %.1f/%.1f", living.method_6032(), living.method_6063()));
            for (class_1293 effect : living.method_6026()) {
                line.append(String.format(Locale.ROOT, " %s %d (%d ticks)",
                        class_7923.field_41174.method_10221(effect.method_5579()), effect.method_5578(), effect.method_5584()));
            }
        }
        return line.toString();
    }
}
