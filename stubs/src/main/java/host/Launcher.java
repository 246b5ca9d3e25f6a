// Host (stand-in for the game's launcher and its console): loads the program, starts the server with
// the local player, then runs console lines: /<command>, tick [n], entities, join <name>.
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
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Launcher {
    private final Consumer<String> out;
    private final MinecraftServer server;

    public Launcher(Path world, Consumer<String> out) {
        this.out = out;
        Loader.load();
        this.server = new MinecraftServer(world, out);
        server.host$join("Player");
    }

    public static void main(String[] args) throws IOException {
        Path world = Path.of("world");
        for (int i = 0; i < args.length - 1; i++) {
            if (args[i].equals("--world")) world = Path.of(args[i + 1]);
        }
        Launcher launcher = new Launcher(world, System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) launcher.run(line);
    }

    public MinecraftServer server() {
        return server;
    }

    public class_3222 player() {
        return server.host$localPlayer();
    }

    /** Runs one console line. */
    public void run(String line) {
        line = line.strip();
        if (line.isEmpty()) return;
        if (line.startsWith("/")) {
            server.method_3734().method_44252(player().method_5671(), line);
            return;
        }
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "tick" -> {
                int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < ticks; i++) server.host$tick();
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
