package com.solsalio.api.component;

import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import dev.onyxstudios.cca.api.v3.component.ComponentRegistryV3;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentInitializer;
import dev.onyxstudios.cca.api.v3.entity.PlayerSyncCallback;
import dev.onyxstudios.cca.api.v3.entity.RespawnCopyStrategy;

import net.minecraft.class_2960;

/**
 * Cardinal Components entry point for SolsaLio.
 * All player runtime state (hero, mana, cooldowns, toggles, last ability) lives
 * in {@link SolsalioPlayerComponent}.
 *
 * The component is copied on respawn and synced to the owning player
 * whenever it changes.
 */
public class SolsalioComponents implements EntityComponentInitializer {

    /**
     * Registered as solsalio:player_data. Every sync call in the implementation goes through this
     * one key.
     */
    public static final ComponentKey<SolsalioPlayerComponent> PLAYER_DATA =
        ComponentRegistryV3.INSTANCE.getOrCreate(new class_2960("solsalio", "player_data"), SolsalioPlayerComponent.class);

    @Override
    public void registerEntityComponentFactories(EntityComponentFactoryRegistry registry) {
        // ALWAYS_COPY carries the component to the new player entity on every respawn, so dying
        // keeps hero, mana, cooldowns and toggles.
        registry.registerForPlayers(
            PLAYER_DATA,
            SolsalioPlayerComponentImpl::new,
            RespawnCopyStrategy.ALWAYS_COPY
        );

        // Re-sync the component whenever the player is synced to the client
        PlayerSyncCallback.EVENT.register(player -> PLAYER_DATA.sync(player));
    }
}
