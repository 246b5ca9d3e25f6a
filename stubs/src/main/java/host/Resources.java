// Host (stand-in for Minecraft's resource packs and data packs): finds files under data/ and assets/
// on the class path, and under the world's datapacks/*/data/.
package host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;
import net.minecraft.class_2960;

public final class Resources {
    private Resources() {}

    /** The folders named dir at the roots of the class path. */
    public static List<Path> classPathRoots(String dir) {
        List<Path> roots = new ArrayList<>();
        try {
            Enumeration<URL> urls = Resources.class.getClassLoader().getResources(dir);
            for (URL url : Collections.list(urls)) roots.add(path(url.toURI()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return roots;
    }

    private static Path path(URI uri) throws IOException {
        if (!"jar".equals(uri.getScheme())) return Path.of(uri);
        FileSystem jar;
        try {
            jar = FileSystems.getFileSystem(uri);
        } catch (FileSystemNotFoundException e) {
            jar = FileSystems.newFileSystem(uri, Map.of());
        }
        return jar.provider().getPath(uri);
    }

    /** The data folders: the class path's, then each data pack's under world/datapacks. */
    public static List<Path> dataRoots(Path world) {
        List<Path> roots = classPathRoots("data");
        Path packs = world == null ? null : world.resolve("datapacks");
        if (packs != null && Files.isDirectory(packs)) {
            try (Stream<Path> list = Files.list(packs)) {
                // Only folder packs are read, sorted by name, and no pack.mcmeta is needed,
                // whereas Minecraft also reads zipped packs and ignores a pack without
                // pack.mcmeta.
                list.sorted().map(pack -> pack.resolve("data")).filter(Files::isDirectory).forEach(roots::add);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return roots;
    }

    public static Set<String> namespaces(String dir) {
        Set<String> namespaces = new TreeSet<>();
        for (Path root : classPathRoots(dir)) {
            try (Stream<Path> list = Files.list(root)) {
                list.forEach(ns -> namespaces.add(ns.getFileName().toString().replace("/", "")));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return namespaces;
    }

    /**
     * Every file under <root>/<ns>/<folder>/ whose name ends with suffix, by id ns:<folder>/<rest>;
     * a later root overrides an earlier one.
     */
    public static Map<class_2960, Path> find(List<Path> roots, String folder, String suffix) {
        Map<class_2960, Path> found = new LinkedHashMap<>();
        for (Path root : roots) {
            try (Stream<Path> namespaces = Files.list(root)) {
                for (Path ns : namespaces.sorted().toList()) {
                    Path base = ns.resolve(folder);
                    if (!Files.isDirectory(base)) continue;
                    try (Stream<Path> files = Files.walk(base)) {
                        for (Path file : files.filter(Files::isRegularFile).sorted().toList()) {
                            String path = folder + "/" + base.relativize(file).toString().replace('\\', '/');
                            if (path.endsWith(suffix)) {
                                found.put(new class_2960(ns.getFileName().toString().replace("/", ""), path), file);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }
}
