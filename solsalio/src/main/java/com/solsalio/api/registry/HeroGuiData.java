/*
 * Binds a hero id to the lang keys for its name and description, a string-keyed map of
 * AbilityGuiKeys and keys for an enemy ability. HeroGuiRegistry reads one of these per file and
 * indexes it by heroId.
 */
package com.solsalio.api.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;

/**
 * Per-hero GUI data loaded from hero_gui/*.json.
 * Contains the lang keys for hero name, description, ability names/descriptions,
 * and enemy ability text.
 */
public record HeroGuiData(
        String heroId,
        String nameKey,
        String descriptionKey,
        Map<String, AbilityGuiKeys> abilities,
        AbilityGuiKeys enemyAbility
) {
    /**
     * hero_id, name_key and description_key are required. A missing "abilities" map becomes an
     * empty map, and a missing "enemy_ability" becomes a pair of empty strings, so enemyAbility()
     * is never null after decoding.
     */
    public static final Codec<HeroGuiData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.fieldOf("hero_id").forGetter(HeroGuiData::heroId),
            Codec.STRING.fieldOf("name_key").forGetter(HeroGuiData::nameKey),
            Codec.STRING.fieldOf("description_key").forGetter(HeroGuiData::descriptionKey),
            Codec.unboundedMap(Codec.STRING, AbilityGuiKeys.CODEC).optionalFieldOf("abilities", Map.of()).forGetter(HeroGuiData::abilities),
            AbilityGuiKeys.CODEC.optionalFieldOf("enemy_ability", new AbilityGuiKeys("", "")).forGetter(HeroGuiData::enemyAbility)
    ).apply(inst, HeroGuiData::new));
}
