/*
 * Names the function an ability runs, an alternative function for sneaking, and a trigger string.
 * Unlike the other two, trigger defaults to "always" rather than to an empty string.
 */
package com.solsalio.api.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** How the ability action is executed. */
public record AbilityExecution(
        String function,
        String sneakFunction,
        String trigger
) {
    /**
     * Holds the same values CODEC produces for an empty object, so a missing "execution" block and
     * an empty one behave alike.
     */
    public static final AbilityExecution DEFAULT = new AbilityExecution("", "", "always");

    public static final Codec<AbilityExecution> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.optionalFieldOf("function", "").forGetter(AbilityExecution::function),
            Codec.STRING.optionalFieldOf("sneak_function", "").forGetter(AbilityExecution::sneakFunction),
            Codec.STRING.optionalFieldOf("trigger", "always").forGetter(AbilityExecution::trigger)
    ).apply(inst, AbilityExecution::new));
}
