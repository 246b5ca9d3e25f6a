// Host stand-in for Minecraft's EntityRendererFactory and its Context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    /** Host stand-in for EntityRendererFactory.Context. */
    final class class_5618 {
        private final class_5599 modelLoader = new class_5599();

        public class_5599 method_32170() {
            return modelLoader;
        }
    }
}
