/*
 * Holds literal name and description text for one ability, used as the values of HeroLangData's
 * abilities map.
 */
package com.solsalio.api.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Display text for an ability within a hero. */
public record AbilityLangData(String name, String description) {
    /**
     * Both fields are required; a missing one fails the decode of the whole HeroLangData.
     */
    public static final Codec<AbilityLangData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.fieldOf("name").forGetter(AbilityLangData::name),
            Codec.STRING.fieldOf("description").forGetter(AbilityLangData::description)
    ).apply(inst, AbilityLangData::new));
}
