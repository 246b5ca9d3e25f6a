package com.meldadex.core.effect;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1291;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Registry for Nullifier exceptions
 * These effects CANNOT be dispelled by Nullifier
 */
public class NullifierExceptions {

    // Set of effect ids that Nullifier cannot dispel
    public static final Set<class_2960> EXCEPTIONS = new HashSet<>();

    static {
        // Berserker's Call buff
        EXCEPTIONS.add(new class_2960("valnoren", "berserkers_call_buff"));

        // Topor stacks
        EXCEPTIONS.add(new class_2960("valnoren", "topor_stack"));

        // Doom
        EXCEPTIONS.add(new class_2960("doom", "doom_visual_large"));              // Doom large visual effect

        // Shadow Grave
        EXCEPTIONS.add(new class_2960("brinorex", "shadow_grave"));                  // Shadow grave effect

        // Reincarnation stun and active state cannot be dispelled
        EXCEPTIONS.add(new class_2960("reincarnation", "stun"));              // Reincarnation stun debuff
        // Every reincarnation state is listed, so Nullifier can strip none of them.
        EXCEPTIONS.add(new class_2960("reincarnation", "ghost_active"));      // Ghost form after death
        EXCEPTIONS.add(new class_2960("reincarnation", "ghost_form"));        // Ghost form (floating transparent)
        EXCEPTIONS.add(new class_2960("reincarnation", "skeleton_stack"));    // Skeleton stacks

        // Nullifier exceptions - don't dispel other mod effects
        EXCEPTIONS.add(new class_2960("meldadex", "immortality"));           // Don't dispel immortality
        // Nullifier cannot remove immortality or immunity from a target.
        EXCEPTIONS.add(new class_2960("meldadex", "immunity"));              // Don't dispel immunity
        // An existing Nullifier is never removed by another Nullifier's dispel.
        EXCEPTIONS.add(new class_2960("meldadex", "nullifier"));             // Don't stack with self
    }

    /**
     * Check if an effect is an exception to Nullifier
     * @param effect The effect to check
     * @return true if the effect CANNOT be dispelled, false otherwise
     */
    public static boolean isException(class_1291 effect) {
        // Ids are compared by namespace and path. Only the large Doom visual is listed here, while
        // doom:doom and doom:doom_visual appear only in ImmunityData.
        class_2960 id = class_7923.field_41174.method_10221(effect);
        // An effect with no registry id is always dispellable.
        if (id == null) return false;  // Unknown effects can be dispelled
        return EXCEPTIONS.contains(id);
    }
}
