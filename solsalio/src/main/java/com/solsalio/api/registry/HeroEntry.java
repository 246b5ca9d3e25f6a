/*
 * Ties a hero's name, passive string, stats, visuals and ability list together, as HeroRegistry
 * reads them from one hero JSON.
 */
package com.solsalio.api.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

/** A complete hero definition parsed from a hero JSON file. */
public record HeroEntry(
        String name,
        String passive,
        HeroStats stats,
        HeroVisuals visuals,
        List<AbilityEntry> abilities
) {
    /**
     * name and abilities are required. An empty "abilities" array gives an empty list, while a
     * single ability that fails to decode fails the whole hero.
     */
    public static final Codec<HeroEntry> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.fieldOf("name").forGetter(HeroEntry::name),
            Codec.STRING.optionalFieldOf("passive", "").forGetter(HeroEntry::passive),
            HeroStats.CODEC.optionalFieldOf("stats", HeroStats.DEFAULT).forGetter(HeroEntry::stats),
            HeroVisuals.CODEC.optionalFieldOf("visuals", HeroVisuals.DEFAULT).forGetter(HeroEntry::visuals),
            AbilityEntry.CODEC.listOf().fieldOf("abilities").forGetter(HeroEntry::abilities)
    ).apply(inst, HeroEntry::new));
}
