/*
 * Three boolean switches of an ability, each false unless its JSON key sets it.
 */
package com.solsalio.api.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Behavioral flags for an ability. */
public record AbilityFlags(
        boolean isPassive,
        boolean hidden,
        boolean blockedByRoot
) {
    public static final AbilityFlags DEFAULT = new AbilityFlags(false, false, false);

    /**
     * The JSON key "passive" feeds the component isPassive, so the key and the accessor name
     * differ. Renaming either side must keep this pairing.
     */
    public static final Codec<AbilityFlags> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.BOOL.optionalFieldOf("passive", false).forGetter(AbilityFlags::isPassive),
            Codec.BOOL.optionalFieldOf("hidden", false).forGetter(AbilityFlags::hidden),
            Codec.BOOL.optionalFieldOf("blocked_by_root", false).forGetter(AbilityFlags::blockedByRoot)
    ).apply(inst, AbilityFlags::new));
}
