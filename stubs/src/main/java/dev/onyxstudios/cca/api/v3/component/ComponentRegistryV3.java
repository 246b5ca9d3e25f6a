// Library replacement for Cardinal Components: makes or finds the key of a component id.
package dev.onyxstudios.cca.api.v3.component;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2960;

public final class ComponentRegistryV3 {
    public static final ComponentRegistryV3 INSTANCE = new ComponentRegistryV3();
    private final Map<class_2960, ComponentKey<?>> keys = new HashMap<>();

    private ComponentRegistryV3() {}

    @SuppressWarnings("unchecked")
    public synchronized <C extends Component> ComponentKey<C> getOrCreate(class_2960 id, Class<C> componentClass) {
        // Cardinal Components also requires the id to be declared in mod metadata; no such check
        // is made here.
        ComponentKey<?> key = keys.computeIfAbsent(id, i -> new ComponentKey<>(i, componentClass));
        if (key.getComponentClass() != componentClass) {
            throw new IllegalStateException("Component " + id + " was registered with " + key.getComponentClass());
        }
        return (ComponentKey<C>) key;
    }
}
