package com.meldadex.core.effect;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1291;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Central registry for immunity/nullifier exceptions
 *
 * Some effects are EXCEPTIONS and should not be affected by immunity or nullifier.
 * This class tracks which effects are exceptions.
 */
public class ImmunityData {

    /**
     * Effects that are EXCEPTIONS to immunity/nullifier
     */
    public static final Set<class_2960> EXCEPTIONS = new HashSet<>();

    static {
        // Dispel exceptions - effects that survive immunity/nullifier

        EXCEPTIONS.add(new class_2960("lorviria", "ice_blast")); // Ice Blast
        // Ids are matched only by namespace and path, so these entries stay valid whether or not
        // the mods that own them are loaded.
        EXCEPTIONS.add(new class_2960("doom", "doom"));                 // Doom
        EXCEPTIONS.add(new class_2960("doom", "doom_visual"));          // Doom visual
        EXCEPTIONS.add(new class_2960("doom", "doom_visual_large"));    // Doom large visual
        EXCEPTIONS.add(new class_2960("phoenix", "stun"));              // Phoenix stun
        EXCEPTIONS.add(new class_2960("meldadex", "nullifier"));       // Don't stack with self
        EXCEPTIONS.add(new class_2960("valnoren", "berserkers_call"));    // Berserker's Call
        EXCEPTIONS.add(new class_2960("timelock", "timelocked"));       // Timelock
        EXCEPTIONS.add(new class_2960("meldadex", "nullifier"));
    }

    /**
     * Check if an effect is an exception to immunity/nullifier
     * @param effect the effect to check
     * @return true if the effect should NOT be blocked/dispelled
     */
    public static boolean isException(class_1291 effect) {
        // An effect missing from the registry has no id and is never treated as an exception. This
        // set is separate from NullifierExceptions.EXCEPTIONS, and an id listed in one is not
        // thereby in the other.
        class_2960 id = class_7923.field_41174.method_10221(effect);
        return id != null && EXCEPTIONS.contains(id);
    }
}
