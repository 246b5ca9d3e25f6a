package com.solsalio;

import host.Launcher;
import net.minecraft.class_1297;
import net.minecraft.class_1452;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

/** Starts the launcher on a copy of the test world, whose data pack holds the test heroes. */
public final class TestWorld {
    private TestWorld() {}

    public static Launcher start(Path dir, List<String> out) {
        try {
            Path source = Path.of(TestWorld.class.getResource("/world").toURI());
            if (!Files.exists(dir.resolve("datapacks"))) {
                try (Stream<Path> files = Files.walk(source)) {
                    for (Path file : files.toList()) {
                        Path target = dir.resolve(source.relativize(file).toString());
                        if (Files.isDirectory(file)) Files.createDirectories(target);
                        else Files.copy(file, target);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return new Launcher(dir, out::add);
    }

    /** How many of the server's entities are of the type. */
    public static long count(Launcher launcher, Class<?> type) {
        return launcher.server().method_30002().host$entities().stream().filter(type::isInstance).count();
    }

    /** A pig summoned beside the spawn, moved to z. */
    public static class_1452 pig(Launcher launcher, double z) {
        launcher.run("/summon minecraft:pig");
        List<class_1297> entities = launcher.server().method_30002().host$entities();
        class_1452 pig = (class_1452) entities.get(entities.size() - 1);
        pig.method_5814(0.5, 64, z);
        return pig;
    }
}
