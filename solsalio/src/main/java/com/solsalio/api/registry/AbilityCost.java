/*
 * Holds an ability's cooldown, mana cost and required item string; CODEC reads each from an
 * optional key, so an absent key falls back to zero or an empty string.
 */
package com.solsalio.api.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Cost/cooldown metadata for an ability. */
public record AbilityCost(
        int cooldown,
        int manaCost,
        String requiredItem
) {
    /**
     * AbilityEntry uses this when the whole "cost" block is absent, and it equals what CODEC gives
     * for an empty object.
     */
    public static final AbilityCost DEFAULT = new AbilityCost(0, 0, "");

    public static final Codec<AbilityCost> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.INT.optionalFieldOf("cooldown", 0).forGetter(AbilityCost::cooldown),
            Codec.INT.optionalFieldOf("mana_cost", 0).forGetter(AbilityCost::manaCost),
            Codec.STRING.optionalFieldOf("required_item", "").forGetter(AbilityCost::requiredItem)
    ).apply(inst, AbilityCost::new));
}
