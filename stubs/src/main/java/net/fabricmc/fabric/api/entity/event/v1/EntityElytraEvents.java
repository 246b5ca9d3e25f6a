// Host stand-in for Fabric API's EntityElytraEvents: CUSTOM lets an entity glide without an elytra.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1309;

public final class EntityElytraEvents {
    public static final Event<Custom> CUSTOM = new Event<>(listeners -> (entity, tickElytra) -> {
        for (Custom listener : listeners) {
            if (listener.useCustomElytra(entity, tickElytra)) return true;
        }
        return false;
    });

    private EntityElytraEvents() {}

    @FunctionalInterface
    public interface Custom {
        boolean useCustomElytra(class_1309 entity, boolean tickElytra);
    }
}
