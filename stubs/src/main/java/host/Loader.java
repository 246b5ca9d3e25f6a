// Host (stand-in for Fabric Loader): reads every fabric.mod.json on the class path and calls its
// entrypoints, once per process: cardinal-components, then main, then client.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentInitializer;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2398;

public final class Loader {
    private static final Map<String, Object> instances = new HashMap<>();
    private static boolean loaded;

    private Loader() {}

    /** The entrypoint classes named under key, over every fabric.mod.json. */
    static List<String> entrypoints(String key) {
        List<String> names = new ArrayList<>();
        try {
            for (URL url : Collections.list(Loader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                    if (entrypoints != null && entrypoints.has(key)) {
                        // Only plain class-name strings are taken, whereas Fabric Loader also
                        // accepts objects with an adapter and a value, and Class::member
                        // references; such entries fail here.
                        for (JsonElement name : entrypoints.getAsJsonArray(key)) names.add(name.getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return names;
    }

    private static Object instance(String name) {
        return instances.computeIfAbsent(name, n -> {
            try {
                return Class.forName(n).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + n, e);
            }
        });
    }

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        for (Class<?> vanilla : new Class<?>[] {class_1294.class, class_1299.class, class_1802.class, class_2246.class, class_2398.class}) {
            try {
                Class.forName(vanilla.getName(), true, vanilla.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        for (String name : entrypoints("cardinal-components")) {
            ((EntityComponentInitializer) instance(name)).registerEntityComponentFactories(EntityComponentFactoryRegistry.INSTANCE);
        }
        for (String name : entrypoints("main")) ((ModInitializer) instance(name)).onInitialize();
        for (String name : entrypoints("client")) ((ClientModInitializer) instance(name)).onInitializeClient();
    }
}
