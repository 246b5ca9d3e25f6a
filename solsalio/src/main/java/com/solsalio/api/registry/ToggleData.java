/*
 * Holds a toggle ability's second function and icon, read from data by CODEC: both strings are
 * required, while duration_ticks defaults to 0 and reset_on_death defaults to true when absent.
 */
package com.solsalio.api.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record ToggleData(
    String secondFunction,
    String secondIcon,
    int durationTicks,
    boolean resetOnDeath
) {
    public static final Codec<ToggleData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
        Codec.STRING.fieldOf("second_function").forGetter(ToggleData::secondFunction),
        Codec.STRING.fieldOf("second_icon").forGetter(ToggleData::secondIcon),
        Codec.INT.optionalFieldOf("duration_ticks", 0).forGetter(ToggleData::durationTicks),
        Codec.BOOL.optionalFieldOf("reset_on_death", true).forGetter(ToggleData::resetOnDeath)
    ).apply(inst, ToggleData::new));
}
