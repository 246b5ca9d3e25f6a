// Library replacement for Cardinal Components: the key of one component type. get gives a provider's
// component, made by the factory registered for it; sync writes a server entity's auto-synced component,
// as NBT, to the copy of that entity on the client.
package dev.onyxstudios.cca.api.v3.component;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentFactoryRegistry;
import java.util.NoSuchElementException;
import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public final class ComponentKey<C extends Component> {
    private final class_2960 id;
    private final Class<C> componentClass;

    ComponentKey(class_2960 id, Class<C> componentClass) {
        this.id = id;
        this.componentClass = componentClass;
    }

    public class_2960 getId() {
        return id;
    }

    public Class<C> getComponentClass() {
        return componentClass;
    }

    public C get(Object provider) {
        class_1297 entity = (class_1297) provider;
        Object component = entity.host$components.computeIfAbsent(this, key -> {
            Component made = EntityComponentFactoryRegistry.host$create(this, entity);
            if (made == null) throw new NoSuchElementException(entity + " does not have a component of type " + id);
            return made;
        });
        return componentClass.cast(component);
    }

    public void sync(Object provider) {
        class_1297 entity = (class_1297) provider;
        class_310 client = class_310.method_1551();
        if (entity.method_37908().field_9236 || client == null || !(get(entity) instanceof AutoSyncedComponent)) return;
        class_2487 nbt = new class_2487();
        get(entity).writeToNbt(nbt);
        client.execute(() -> {
            class_1297 copy = client.field_1687.method_8469(entity.method_5628());
            if (copy != null) get(copy).readFromNbt(nbt);
        });
    }
}
