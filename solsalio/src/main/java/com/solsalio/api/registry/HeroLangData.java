/*
 * Holds plain display text for a hero: its id, name, description and a string-keyed map of
 * AbilityLangData. It holds literal text, where HeroGuiData holds lang keys.
 */
package com.solsalio.api.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;

/**
 * Per-hero language data: display name, description and per-ability text.
 */
public record HeroLangData(
        String heroId,
        String name,
        String description,
        Map<String, AbilityLangData> abilities
) {
    /**
     * Every top-level field except "abilities" is required; a missing abilities map decodes as an
     * empty map.
     */
    public static final Codec<HeroLangData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.fieldOf("hero_id").forGetter(HeroLangData::heroId),
            Codec.STRING.fieldOf("name").forGetter(HeroLangData::name),
            Codec.STRING.fieldOf("description").forGetter(HeroLangData::description),
            Codec.unboundedMap(Codec.STRING, AbilityLangData.CODEC).optionalFieldOf("abilities", Map.of()).forGetter(HeroLangData::abilities)
    ).apply(inst, HeroLangData::new));
}
