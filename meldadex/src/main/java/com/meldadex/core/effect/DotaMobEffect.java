/*
 * Shared status effect class for the mod's effects. It behaves differently by comparing itself
 * against the DotaEffects instances. When an effect starts it can play a sound; IMMUNITY sets the
 * player's stat flag and scale, and HEX spawns a pig at the player on the server. When the effect
 * ends, those changes are reversed, using hexPigs to find the pig again.
 */
package com.meldadex.core.effect;

import com.meldadex.core.component.PlayerStatsComponent;
import com.meldadex.core.integration.PehkuiCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1291;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1452;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_4081;
import net.minecraft.class_5131;

public class DotaMobEffect extends class_1291 {

    /**
     * When left null, applying the effect plays no sound.
     */
    private class_3414 applySound;
    // Hexed player UUID -> UUID of the pig spawned in their place
    public static final Map<UUID, UUID> hexPigs = new HashMap<>();

    public DotaMobEffect(class_4081 category, int color) {
        super(category, color);
    }

    /**
     * Returns this so the call can be chained during registration.
     */
    public DotaMobEffect setApplySound(class_3414 sound) {
        this.applySound = sound;
        return this;
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        // False keeps the per-tick hook from running, so all the work happens in the start and end
        // hooks.
        return false;
    }

    @Override
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        if (applySound != null) {
            // The null player argument plays the sound for everyone nearby, at the entity's block
            // position.
            entity.method_37908().method_8396(null, entity.method_24515(), applySound, class_3419.field_15248, 1.0f, 1.0f);
        }
        if (this == DotaEffects.IMMUNITY) {
            if (entity instanceof class_1657 player) {
                PlayerStatsComponent.KEY.get(player).getStats().setImmunityActive(true);
                PehkuiCompat.setScale(player, 1.25f);
            }
        }
        if (this == DotaEffects.HEX) {
            if (entity instanceof class_1657 player) {
                // Only the server level spawns and tracks the pig. Client-side calls skip the
                // whole HEX branch.
                if (!entity.method_37908().field_9236) {
                    class_3218 level = (class_3218) entity.method_37908();
                    class_1452 pig = new class_1452(class_1299.field_6093, level);
                    pig.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
                    pig.method_5977(true);
                    pig.method_5803(true);
                    pig.method_5684(true);
                    pig.method_5648(false);
                    pig.field_5960 = true;
                    pig.method_5875(true);
                    pig.field_6007 = false;
                    level.method_8649(pig);
                    // Links the player's UUID to the pig's, so the end hook can find and discard
                    // that same pig.
                    hexPigs.put(player.method_5667(), pig.method_5667());

                    // The same setter called with false on the pig above is called with true on
                    // the player here. The end hook sets it back to false.
                    player.method_5648(true);
                }
            }
        }
        super.method_5555(entity, attributes, amplifier);
    }

    @Override
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        if (this == DotaEffects.HEX) {
            if (entity instanceof class_1657 player) {
                if (!entity.method_37908().field_9236) {
                    player.method_5648(false);
                    // The entry is removed even when the pig can no longer be found. A null
                    // lookup, for example an unloaded pig, just skips the discard.
                    UUID pigUUID = hexPigs.remove(player.method_5667());
                    if (pigUUID != null) {
                        class_3218 level = (class_3218) entity.method_37908();
                        class_1297 pig = level.method_14190(pigUUID);
                        if (pig != null) {
                            pig.method_31472();
                        }
                    }
                }
            }
        }
        if (this == DotaEffects.IMMUNITY) {
            if (entity instanceof class_1657 player) {
                PlayerStatsComponent.KEY.get(player).getStats().setImmunityActive(false);
                PehkuiCompat.resetScale(player);
            }
        }
        // The custom cleanup runs before the superclass hook, as it does on application.
        super.method_5562(entity, attributes, amplifier);
    }
}
