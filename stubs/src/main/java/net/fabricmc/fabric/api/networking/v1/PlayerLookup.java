// Host stand-in for Fabric API's PlayerLookup: the players that track an entity (all the others in its world).
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
    private PlayerLookup() {}

    public static Collection<class_3222> tracking(class_1297 entity) {
        return ((class_3218) entity.method_37908()).method_8503().method_3760().method_14571().stream()
                .filter(player -> player != entity && player.method_37908() == entity.method_37908()).toList();
    }
}
