// Library replacement for Cardinal Components: the static face of ComponentRegistryV3.
package dev.onyxstudios.cca.api.v3.component;

import net.minecraft.class_2960;

public final class ComponentRegistry {
    private ComponentRegistry() {}

    public static <C extends Component> ComponentKey<C> getOrCreate(class_2960 id, Class<C> componentClass) {
        return ComponentRegistryV3.INSTANCE.getOrCreate(id, componentClass);
    }
}
