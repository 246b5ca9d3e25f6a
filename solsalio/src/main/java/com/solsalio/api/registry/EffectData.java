/*
 * Configures the status effect an ability applies, with its strength, its timing, a condition
 * string and an optional link to another ability's cooldown. AbilityEntry reads it from its
 * optional "effect" block.
 */
package com.solsalio.api.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Status effect application configuration for an ability. */
public record EffectData(
        String effectId,
        int amplifier,
        int duration,
        int interval,
        String condition,
        String cooldownAbilityId,
        float lowHpThreshold,
        String particle,
        boolean blockedByExhaustion,
        boolean hidden
) {
    /**
     * Used when the "effect" block is absent. Here duration and interval are 0, whereas an
     * "effect" block that omits those keys gets 100 and 20 from CODEC. hidden is true in both
     * cases.
     */
    public static final EffectData DEFAULT = new EffectData(
            "", 0, 0, 0, "always", "", 0f, "", false, true);

    /**
     * The JSON key "cooldown_ability" feeds the component cooldownAbilityId. "hidden" defaults to
     * true, unlike the other booleans in this package.
     */
    public static final Codec<EffectData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.optionalFieldOf("effect_id", "").forGetter(EffectData::effectId),
            Codec.INT.optionalFieldOf("amplifier", 0).forGetter(EffectData::amplifier),
            Codec.INT.optionalFieldOf("duration", 100).forGetter(EffectData::duration),
            Codec.INT.optionalFieldOf("interval", 20).forGetter(EffectData::interval),
            Codec.STRING.optionalFieldOf("condition", "always").forGetter(EffectData::condition),
            Codec.STRING.optionalFieldOf("cooldown_ability", "").forGetter(EffectData::cooldownAbilityId),
            Codec.FLOAT.optionalFieldOf("low_hp_threshold", 0f).forGetter(EffectData::lowHpThreshold),
            Codec.STRING.optionalFieldOf("particle", "").forGetter(EffectData::particle),
            Codec.BOOL.optionalFieldOf("blocked_by_exhaustion", false).forGetter(EffectData::blockedByExhaustion),
            Codec.BOOL.optionalFieldOf("hidden", true).forGetter(EffectData::hidden)
    ).apply(inst, EffectData::new));
}
