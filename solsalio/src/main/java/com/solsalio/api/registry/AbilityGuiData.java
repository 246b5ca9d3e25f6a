/*
 * Holds the display-only details of an ability: three booleans, a damage type string and an
 * ordered list of AbilityStat pairs. All of them are optional in JSON.
 */
package com.solsalio.api.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

/** GUI display metadata for an ability. */
public record AbilityGuiData(
        boolean piercesImmunity,
        boolean dispellable,
        boolean piercesDisable,
        String damageType,
        List<AbilityStat> stats
) {
    /**
     * damageType defaults to "none" rather than to an empty string, and stats defaults to an empty
     * immutable list, both here and in CODEC.
     */
    public static final AbilityGuiData DEFAULT = new AbilityGuiData(false, false, false, "none", List.of());

    /**
     * The stats list keeps the order of the JSON array, so [{"key":"damage","value":"50"}] yields
     * a single AbilityStat.
     */
    public static final Codec<AbilityGuiData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.BOOL.optionalFieldOf("pierces_immunity", false).forGetter(AbilityGuiData::piercesImmunity),
            Codec.BOOL.optionalFieldOf("dispellable", false).forGetter(AbilityGuiData::dispellable),
            Codec.BOOL.optionalFieldOf("pierces_disable", false).forGetter(AbilityGuiData::piercesDisable),
            Codec.STRING.optionalFieldOf("damage_type", "none").forGetter(AbilityGuiData::damageType),
            AbilityStat.CODEC.listOf().optionalFieldOf("stats", List.of()).forGetter(AbilityGuiData::stats)
    ).apply(inst, AbilityGuiData::new));
}
