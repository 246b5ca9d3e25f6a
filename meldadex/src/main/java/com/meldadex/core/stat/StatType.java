/*
 * Names every stat PlayerStats tracks. Each stat has a string id, used for NBT keys, the
 * stats_sync packet and translation keys, and a flag marking whether sources add to it directly.
 */
package com.meldadex.core.stat;

public enum StatType {
    STRENGTH("strength", true),
    AGILITY("agility", true),
    INTELLIGENCE("intelligence", true),
    ARMOR("armor", true),
    COOLDOWN_REDUCTION("cooldown_reduction", true),
    DAMAGE("damage", true),
    ATTACK_SPEED("attack_speed", true),
    LIFESTEAL("lifesteal", true),
    EVASION("evasion", true),
    CRIT_CHANCE("crit_chance", true),
    CRIT_MULTIPLIER("crit_multiplier", true),
    MAGIC_RESISTANCE_BONUS("magic_resistance_bonus", true),
    MANA("mana", true),
    HP("hp", true),
    HP_REGEN("hp_regen", true),

    PHYSICAL_DEFENSE("physical_defense", false),
    ATTACK_SPEED_BONUS("attack_speed_bonus", false),
    MANA_BONUS("mana_bonus", false),
    MANA_REGEN("mana_regen", true),
    MAGIC_RESISTANCE("magic_resistance", false);

    private final String id;
    /**
     * Only PHYSICAL_DEFENSE, ATTACK_SPEED_BONUS, MANA_BONUS and MAGIC_RESISTANCE are false, and
     * recalculate() computes those purely from other stats. MANA_REGEN is true because flat and
     * item values add to its intelligence part.
     */
    private final boolean directlyModifiable;

    StatType(String id, boolean directlyModifiable) {
        this.id = id;
        this.directlyModifiable = directlyModifiable;
    }

    public String getId() {
        return id;
    }

    public boolean isDirectlyModifiable() {
        return directlyModifiable;
    }

    /**
     * For example, "stat.meldadex.strength".
     */
    public String getTranslationKey() {
        return "stat.meldadex." + id;
    }
}
