// Host stand-in for Minecraft's DynamicRegistryManager: the registries loaded from data packs. The
// damage type registry holds the vanilla types and every data/<ns>/damage_type/*.json, and its tags
// the vanilla members and every data/<ns>/tags/damage_type/*.json.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import host.Resources;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_5455 {
    /**
     * Only these vanilla damage types exist here, while Minecraft's registry has more, such as
     * cactus and in_wall.
     */
    private static final String[][] VANILLA_DAMAGE_TYPES = {
            {"generic", "generic"}, {"generic_kill", "genericKill"}, {"player_attack", "player"}, {"mob_attack", "mob"},
            {"mob_projectile", "mob"}, {"magic", "magic"}, {"indirect_magic", "indirectMagic"}, {"thrown", "thrown"},
            {"arrow", "arrow"}, {"fall", "fall"}, {"fly_into_wall", "flyIntoWall"}, {"in_fire", "inFire"},
            {"on_fire", "onFire"}, {"lava", "lava"}, {"explosion", "explosion"}, {"player_explosion", "explosion.player"},
            {"freeze", "freeze"}, {"thorns", "thorns"}, {"out_of_world", "outOfWorld"}, {"starve", "starve"},
            {"drown", "drown"}, {"wither", "wither"}, {"cramming", "cramming"}, {"sonic_boom", "sonic_boom"}};
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    public class_5455(List<Path> dataRoots) {
        class_2378<class_8110> damageTypes = new class_2378<>(class_7924.field_42534, null);
        for (String[] type : VANILLA_DAMAGE_TYPES) {
            // Every vanilla type gets exhaustion 0.1 here, though in Minecraft several, such as
            // fall and starve, have 0.
            class_2378.method_10230(damageTypes, new class_2960(type[0]), new class_8110(type[1], 0.1F));
        }
        for (Map.Entry<class_2960, Path> file : Resources.find(dataRoots, "damage_type", ".json").entrySet()) {
            JsonObject json = read(file.getValue()).getAsJsonObject();
            class_2378.method_10230(damageTypes, strip(file.getKey(), "damage_type"),
                    new class_8110(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()));
        }
        class_8103.host$VANILLA.forEach((tag, members) ->
                members.forEach(member -> damageTypes.host$tag(new class_2960(tag), new class_2960(member))));
        for (Map.Entry<class_2960, Path> file : Resources.find(dataRoots, "tags/damage_type", ".json").entrySet()) {
            // Each entry is read as a plain id, while Minecraft also accepts #tag references,
            // object entries with a required flag, and a replace flag.
            for (JsonElement member : read(file.getValue()).getAsJsonObject().getAsJsonArray("values")) {
                damageTypes.host$tag(strip(file.getKey(), "tags/damage_type"), new class_2960(member.getAsString()));
            }
        }
        registries.put(class_7924.field_42534, damageTypes);
    }

    /** ns:<folder>/<name>.json to ns:<name>. */
    private static class_2960 strip(class_2960 file, String folder) {
        String path = file.method_12832();
        return new class_2960(file.method_12836(), path.substring(folder.length() + 1, path.length() - ".json".length()));
    }

    private static JsonElement read(Path file) {
        try (Reader reader = Files.newBufferedReader(file)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        class_2378<E> registry = (class_2378<E>) registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key);
        return registry;
    }
}
