// Host stand-in for Minecraft's Registry: ids to values, in the order registered, with tags.
package net.minecraft;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final class_2960 defaultId;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final Map<class_2960, Set<class_2960>> tags = new HashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        // Registration is never closed here, unlike Minecraft, whose built-in registries are
        // frozen after startup and reject later additions.
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration: " + id);
        registry.byId.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }

    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    public class_2960 method_10221(T entry) {
        class_2960 id = ids.get(entry);
        return id != null || defaultId == null ? id : defaultId;
    }

    public T method_10223(class_2960 id) {
        T value = id == null ? null : byId.get(id);
        return value != null || defaultId == null ? value : byId.get(defaultId);
    }

    public Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(byId.get(id));
    }

    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    public Set<class_2960> method_10235() {
        return byId.keySet();
    }

    public class_6880.class_6883<T> method_40290(class_5321<T> entryKey) {
        T value = byId.get(entryKey.method_29177());
        if (value == null) throw new IllegalStateException("Missing key in " + key + ": " + entryKey);
        return new class_6880.class_6883<>(this, entryKey, value);
    }

    /** The entry of a registered value, as RegistryEntry.Reference. */
    public class_6880.class_6883<T> host$entry(T value) {
        return new class_6880.class_6883<>(this, class_5321.method_29179(key, ids.get(value)), value);
    }

    public void host$tag(class_2960 tag, class_2960 member) {
        tags.computeIfAbsent(tag, t -> new java.util.HashSet<>()).add(member);
    }

    public boolean host$isIn(class_6862<T> tag, class_2960 member) {
        return tags.getOrDefault(tag.id(), Set.of()).contains(member);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
