/*
 * Numeric stats of a hero: its mana pool and regeneration, a slot count and six float bonuses.
 * Every field is optional in JSON and falls back to the same value that DEFAULT holds.
 */
package com.solsalio.api.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Hero stats parsed from JSON (mana, slots, bonus stats). */
public record HeroStats(
        int mana,
        int manaRegen,
        int manaRegenInterval,
        int slots,
        float bonusHealth,
        float bonusArmor,
        float magicResist,
        float bonusAttackSpeed,
        float bonusMovementSpeed,
        float bonusAttackDamage
) {
    /**
     * HeroEntry uses this when "stats" is absent: 100 mana, regen 1 at interval 1, 4 slots and no
     * bonuses. It must match the CODEC defaults so that a missing and an empty "stats" block
     * agree.
     */
    public static final HeroStats DEFAULT = new HeroStats(100, 1, 1, 4, 0f, 0f, 0f, 0f, 0f, 0f);

    /**
     * The JSON keys are snake_case forms of the component names, for example "mana_regen_interval"
     * for manaRegenInterval.
     */
    public static final Codec<HeroStats> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.INT.optionalFieldOf("mana", 100).forGetter(HeroStats::mana),
            Codec.INT.optionalFieldOf("mana_regen", 1).forGetter(HeroStats::manaRegen),
            Codec.INT.optionalFieldOf("mana_regen_interval", 1).forGetter(HeroStats::manaRegenInterval),
            Codec.INT.optionalFieldOf("slots", 4).forGetter(HeroStats::slots),
            Codec.FLOAT.optionalFieldOf("bonus_health", 0f).forGetter(HeroStats::bonusHealth),
            Codec.FLOAT.optionalFieldOf("bonus_armor", 0f).forGetter(HeroStats::bonusArmor),
            Codec.FLOAT.optionalFieldOf("magic_resist", 0f).forGetter(HeroStats::magicResist),
            Codec.FLOAT.optionalFieldOf("bonus_attack_speed", 0f).forGetter(HeroStats::bonusAttackSpeed),
            Codec.FLOAT.optionalFieldOf("bonus_movement_speed", 0f).forGetter(HeroStats::bonusMovementSpeed),
            Codec.FLOAT.optionalFieldOf("bonus_attack_damage", 0f).forGetter(HeroStats::bonusAttackDamage)
    ).apply(inst, HeroStats::new));
}
