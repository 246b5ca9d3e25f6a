// Host stand-in for Minecraft's ResourceManager over the server's data: the class path's data/ folders
// and the world's data packs, a later pack overriding an earlier one.
package net.minecraft;

import host.Resources;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_3300 {
    private final List<Path> roots;

    public class_3300(List<Path> roots) {
        this.roots = roots;
    }

    /** The files under data/<ns>/<startingPath>/ by id ns:<startingPath>/<rest>, where allowPath accepts the id. */
    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowPath) {
        Map<class_2960, class_3298> found = new LinkedHashMap<>();
        Resources.find(roots, startingPath, "").forEach((id, file) -> {
            if (allowPath.test(id)) found.put(id, new class_3298(file));
        });
        return found;
    }
}
