/*
 * Configures critical hits for an ability: a chance, a damage bonus, a sound string, a cooldown
 * and whether that cooldown is shown.
 */
package com.solsalio.api.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Critical hit configuration for an ability. */
public record CritData(
        float chance,
        float damageBonus,
        String sound,
        int cooldown,
        boolean showCooldown
) {
    /**
     * damageBonus defaults to 1.0 rather than 0, both here and in CODEC. chance defaults to 0, so
     * an ability without a "crit" block gets a zero chance.
     */
    public static final CritData DEFAULT = new CritData(0f, 1.0f, "", 0, false);

    public static final Codec<CritData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.FLOAT.optionalFieldOf("chance", 0.0f).forGetter(CritData::chance),
            Codec.FLOAT.optionalFieldOf("damage_bonus", 1.0f).forGetter(CritData::damageBonus),
            Codec.STRING.optionalFieldOf("sound", "").forGetter(CritData::sound),
            Codec.INT.optionalFieldOf("cooldown", 0).forGetter(CritData::cooldown),
            Codec.BOOL.optionalFieldOf("show_cooldown", false).forGetter(CritData::showCooldown)
    ).apply(inst, CritData::new));
}
