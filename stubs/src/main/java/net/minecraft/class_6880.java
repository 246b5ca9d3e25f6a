// Host stand-in for Minecraft's RegistryEntry: a registered value with its key and tags.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    boolean method_40225(class_5321<T> key);

    boolean method_40220(class_6862<T> tag);

    /** Host stand-in for RegistryEntry.Reference. */
    final class class_6883<T> implements class_6880<T> {
        private final class_2378<T> registry;
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_2378<T> registry, class_5321<T> key, T value) {
            this.registry = registry;
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }

        public class_5321<T> method_40237() {
            return key;
        }

        @Override
        public boolean method_40225(class_5321<T> key) {
            return this.key.equals(key);
        }

        @Override
        public boolean method_40220(class_6862<T> tag) {
            // Asks the registry by id; Minecraft's reference checks tags bound to the entry
            // itself.
            return registry.host$isIn(tag, key.method_29177());
        }
    }
}
