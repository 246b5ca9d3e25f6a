// Host stand-in for Minecraft's PersistentStateManager: the persistent states of a world, read from
// and written to <world>/data/<id>.dat.
package net.minecraft;

import host.NbtFiles;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Path directory;
    private final Map<String, class_18> states = new LinkedHashMap<>();

    public class_26(Path directory) {
        this.directory = directory;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFunction, Supplier<T> supplier, String id) {
        class_18 state = states.get(id);
        if (state == null) {
            Path file = directory.resolve(id + ".dat");
            // The data compound is read as stored, with no data fixing by version as Minecraft
            // applies.
            state = Files.exists(file) ? readFunction.apply(NbtFiles.read(file).method_10562("data")) : supplier.get();
            states.put(id, state);
        }
        return (T) state;
    }

    public void method_125() {
        states.forEach((id, state) -> {
            if (!state.method_79()) return;
            class_2487 nbt = new class_2487();
            // Only the data compound is written, without the DataVersion entry that Minecraft adds
            // beside it.
            nbt.method_10566("data", state.method_75(new class_2487()));
            NbtFiles.write(directory.resolve(id + ".dat"), nbt);
            state.method_78(false);
        });
    }
}
