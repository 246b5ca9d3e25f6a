/*
 * Pairs the name and description lang keys of one ability. HeroGuiData uses it for its per-ability
 * map and for its enemy ability.
 */
package com.solsalio.api.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Lang keys for a single ability in the GUI. */
public record AbilityGuiKeys(String nameKey, String descriptionKey) {
    /**
     * Both keys are required, so one missing key makes the enclosing HeroGuiData fail to parse.
     */
    public static final Codec<AbilityGuiKeys> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.fieldOf("name_key").forGetter(AbilityGuiKeys::nameKey),
            Codec.STRING.fieldOf("description_key").forGetter(AbilityGuiKeys::descriptionKey)
    ).apply(inst, AbilityGuiKeys::new));
}
