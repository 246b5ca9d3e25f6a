// Library replacement for Cardinal Components: the component factories for players, with what each
// keeps through respawn; also saves, loads and copies a player's components.
package dev.onyxstudios.cca.api.v3.entity;

import dev.onyxstudios.cca.api.v3.component.Component;
import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2487;

public final class EntityComponentFactoryRegistry {
    private record Registration(ComponentFactory<class_1657, ? extends Component> factory,
                                RespawnCopyStrategy<? super Component> strategy) {}

    private static final Map<ComponentKey<?>, Registration> PLAYERS = new LinkedHashMap<>();
    public static final EntityComponentFactoryRegistry INSTANCE = new EntityComponentFactoryRegistry();

    private EntityComponentFactoryRegistry() {}

    @SuppressWarnings("unchecked")
    public <C extends Component> void registerForPlayers(ComponentKey<? super C> key, ComponentFactory<class_1657, C> factory,
                                                         RespawnCopyStrategy<? super C> strategy) {
        PLAYERS.put(key, new Registration(factory, (RespawnCopyStrategy<? super Component>) strategy));
    }

    /** The entity's new component for key, or null where no factory is registered for it. */
    public static Component host$create(ComponentKey<?> key, class_1297 entity) {
        Registration registration = PLAYERS.get(key);
        return registration != null && entity instanceof class_1657 player ? registration.factory.createComponent(player) : null;
    }

    /** Copies each component of a player to its respawned self, as its strategy says. */
    public static void host$respawn(class_1657 from, class_1657 to, boolean lossless) {
        PLAYERS.forEach((key, registration) -> registration.strategy.copyForRespawn(key.get(from), key.get(to), lossless));
    }

    /** Writes a player's components under cardinal_components/<id>. */
    public static void host$write(class_1657 player, class_2487 nbt) {
        class_2487 components = new class_2487();
        PLAYERS.keySet().forEach(key -> {
            class_2487 tag = new class_2487();
            key.get(player).writeToNbt(tag);
            components.method_10566(key.getId().toString(), tag);
        });
        nbt.method_10566("cardinal_components", components);
    }

    public static void host$read(class_1657 player, class_2487 nbt) {
        class_2487 components = nbt.method_10562("cardinal_components");
        PLAYERS.keySet().forEach(key -> {
            if (components.method_10545(key.getId().toString())) {
                key.get(player).readFromNbt(components.method_10562(key.getId().toString()));
            }
        });
    }
}
