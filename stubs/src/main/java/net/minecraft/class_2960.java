// Host stand-in for Minecraft's Identifier: a namespace and a path.
package net.minecraft;

public class class_2960 implements Comparable<class_2960> {
    private final String namespace;
    private final String path;

    /**
     * Neither constructor validates its parts here, unlike Minecraft, which throws for invalid
     * characters.
     */
    public class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public class_2960(String id) {
        int colon = id.indexOf(':');
        this.namespace = colon >= 0 ? id.substring(0, colon) : "minecraft";
        // With the colon first, as in ":stone", the namespace is "" here, whereas Minecraft keeps
        // minecraft.
        this.path = colon >= 0 ? id.substring(colon + 1) : id;
    }

    public static class_2960 method_43902(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** The id, or null where it is not a valid one. */
    public static class_2960 method_12829(String id) {
        return id.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+") ? new class_2960(id) : null;
    }

    public String method_12832() {
        return path;
    }

    public String method_12836() {
        return namespace;
    }

    public String method_42094() {
        return path.replace('/', '.');
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public int compareTo(class_2960 other) {
        // Orders by the full "namespace:path" string, unlike Minecraft, which compares paths first
        // and then namespaces.
        return toString().compareTo(other.toString());
    }
}
