/*
 * Sorts a player's active status effects into crowd-control categories by registry id. Five id
 * sets are filled once in the static block. Each query walks the player's active effects, looks up
 * each effect's registry id and tests it against a set. getLockType reports silence or stun for
 * casting, while exhaustion, root and disarm have their own checks; CritHandler consults the
 * exhaustion check.
 */
package com.solsalio.api.system;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1293;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

/**
 * Handles stun and silence locks via status effects.
 * Also provides the silence sound played when a player cannot cast.
 */
public class EffectLockHandler {

    /**
     * Only covers silence and stun; roots, disarm and exhaustion are reported by separate boolean
     * checks instead.
     */
    public enum LockType {
        NONE,         // No lock
        SILENCE,      // Silenced
        STUN          // Stunned
    }

    /**
     * Sets are keyed by namespace and path, and an effect counts only if its registry id matches
     * exactly.
     */
    private static final java.util.Set<class_2960> STUN_EFFECTS = new java.util.HashSet<>();
    private static final java.util.Set<class_2960> SILENCE_EFFECTS = new java.util.HashSet<>();
    private static final java.util.Set<class_2960> EXHAUSTION_EFFECTS = new java.util.HashSet<>();
    private static final java.util.Set<class_2960> ROOT_EFFECTS = new java.util.HashSet<>();
    private static final java.util.Set<class_2960> DISARM_EFFECTS = new java.util.HashSet<>();

    static {
        STUN_EFFECTS.add(new class_2960("valnoren", "berserkers_call"));
        STUN_EFFECTS.add(new class_2960("lorviria", "cold_feet_stun"));
        STUN_EFFECTS.add(new class_2960("ixnoza", "mana_void_stun"));
        STUN_EFFECTS.add(new class_2960("phoenix", "stun"));
        STUN_EFFECTS.add(new class_2960("timelock", "timelocked"));
        STUN_EFFECTS.add(new class_2960("timestop", "chrono_sphere"));
        STUN_EFFECTS.add(new class_2960("meldadex", "hex"));
        STUN_EFFECTS.add(new class_2960("meldadex", "stun"));

        // Reincarnation effects
        STUN_EFFECTS.add(new class_2960("reincarnation", "stun"));
        STUN_EFFECTS.add(new class_2960("reincarnation", "death_stun"));

        SILENCE_EFFECTS.add(new class_2960("doom", "doom"));
        SILENCE_EFFECTS.add(new class_2960("meldadex", "silence"));
        SILENCE_EFFECTS.add(new class_2960("solsalio", "silence"));

        // The same doom id also sits in SILENCE_EFFECTS, so one effect both silences and exhausts.
        EXHAUSTION_EFFECTS.add(new class_2960("doom", "doom"));
        EXHAUSTION_EFFECTS.add(new class_2960("meldadex", "break"));
        // A vanilla effect counts as exhaustion, so weakness from any source also blocks crit
        // passives.
        EXHAUSTION_EFFECTS.add(new class_2960("minecraft", "weakness"));

        ROOT_EFFECTS.add(new class_2960("nortaza", "stun"));
        ROOT_EFFECTS.add(new class_2960("meldadex", "root"));
        // Likewise, slowness from any source marks the player as rooted.
        ROOT_EFFECTS.add(new class_2960("minecraft", "slowness"));

        DISARM_EFFECTS.add(new class_2960("meldadex", "disarm"));

        // SILENCE_SOUND is declared below without an initializer, so this value stays. Adding an
        // initializer there would overwrite it, because static initializers run in source order.
        SILENCE_SOUND = class_3414.method_47908(new class_2960("solsalio", "silence"));
    }

    // Silence sound played when the player cannot cast
    public static class_3414 SILENCE_SOUND;

    /**
     * Returns the current lock type from active status effects.
     */
    public static LockType getLockType(class_3222 player) {
        // The first active effect found in a listed set decides. If one effect silences and
        // another stuns, the result follows the iteration order of the effects. An id in both sets
        // would report SILENCE, since silence is tested first.
        for (class_1293 instance : player.method_6026()) {
            class_2960 id = class_7923.field_41174.method_10221(instance.method_5579());
            // Effects without a registered id are ignored.
            if (id == null) continue;
            if (SILENCE_EFFECTS.contains(id)) return LockType.SILENCE;
            if (STUN_EFFECTS.contains(id)) return LockType.STUN;
        }
        return LockType.NONE;
    }

    /**
     * Returns true if the player cannot trigger abilities.
     */
    public static boolean isLocked(class_3222 player) {
        // True for silence or stun only; a rooted, disarmed or exhausted player is not locked.
        return getLockType(player) != LockType.NONE;
    }

    /**
     * Plays the silence sound to the player.
     */
    public static void playSilenceSound(class_3222 player) {
        player.method_17356(SILENCE_SOUND, class_3419.field_15248, 0.4f, 1.0f);
    }

    // Exhaustion
    public static boolean hasExhaustion(class_3222 player) {
        return hasAnyEffect(player, EXHAUSTION_EFFECTS);
    }

    // Root/immobility
    public static boolean isRooted(class_3222 player) {
        return hasAnyEffect(player, ROOT_EFFECTS);
    }

    // Disarm
    public static boolean isDisarmed(class_3222 player) {
        return hasAnyEffect(player, DISARM_EFFECTS);
    }

    private static boolean hasAnyEffect(class_3222 player, java.util.Set<class_2960> effects) {
        for (class_1293 instance : player.method_6026()) {
            class_2960 id = class_7923.field_41174.method_10221(instance.method_5579());
            if (id == null) continue;
            if (effects.contains(id)) return true;
        }
        return false;
    }

    /** Exposed for effect checks in other handlers. */
    public static java.util.Set<class_2960> getStunEffects() { return STUN_EFFECTS; }

    /**
     * These getters return the backing sets themselves, not copies, so anything added through them
     * changes every later check.
     */
    public static java.util.Set<class_2960> getSilenceEffects() { return SILENCE_EFFECTS; }
    public static java.util.Set<class_2960> getExhaustionEffects() { return EXHAUSTION_EFFECTS; }
    public static java.util.Set<class_2960> getRootEffects() { return ROOT_EFFECTS; }
    public static java.util.Set<class_2960> getDisarmEffects() { return DISARM_EFFECTS; }
}
