/*
 * One label and value pair shown in the stats list of AbilityGuiData; both parts are strings.
 */
package com.solsalio.api.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** A single key-value stat pair of an ability. */
public record AbilityStat(String key, String value) {
    /**
     * Both keys are required, and an entry missing either one fails the decode of the enclosing
     * list.
     */
    public static final Codec<AbilityStat> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.fieldOf("key").forGetter(AbilityStat::key),
            Codec.STRING.fieldOf("value").forGetter(AbilityStat::value)
    ).apply(inst, AbilityStat::new));
}
