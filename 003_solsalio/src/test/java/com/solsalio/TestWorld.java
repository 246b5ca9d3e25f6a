package com.solsalio;

import host.Launcher;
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
}
