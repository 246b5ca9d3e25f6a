// Library replacement for Cardinal Components: fired when a player's components are sent to its client
// (on join and on respawn).
package dev.onyxstudios.cca.api.v3.entity;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3222;

@FunctionalInterface
public interface PlayerSyncCallback {
    Event<PlayerSyncCallback> EVENT = new Event<>(listeners -> player -> {
        for (PlayerSyncCallback listener : listeners) listener.onPlayerSync(player);
    });

    void onPlayerSync(class_3222 player);
}
