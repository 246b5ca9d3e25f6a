/*
 * Keeps a player's stat sources (flat, percent and item bonuses plus an immunity flag) and derives
 * every total into cachedTotals through recalculate(). Setters for flat, percent and immunity
 * recalculate at once. addItemBonus does not, so callers that add item bonuses must call
 * recalculate() afterwards. Only nonzero flat bonuses are saved to NBT. Readers use get() or the
 * live cachedTotals map.
 */
package com.meldadex.core.stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2487;

public class PlayerStats {
    /**
     * Each map is prefilled with 0 for every StatType, because recalculate() unboxes
     * flatBonuses.get(...) directly and would throw on a missing key.
     */
    private final Map<StatType, Float> flatBonuses = new EnumMap<>(StatType.class);
    private final Map<StatType, Float> percentBonuses = new EnumMap<>(StatType.class);
    private final Map<StatType, Float> cachedTotals = new EnumMap<>(StatType.class);
    /**
     * Rebuilt from equipment each time and never saved to NBT.
     */
    private final Map<StatType, Float> itemBonuses = new EnumMap<>(StatType.class);

    /**
     * Is either 0 or 1. At 1 it is the strongest magic resist source, so total magic resistance
     * becomes 1.
     */
    private float immunityResist = 0.0f;

    public PlayerStats() {
        for (StatType type : StatType.values()) {
            flatBonuses.put(type, 0f);
            percentBonuses.put(type, 0f);
            cachedTotals.put(type, 0f);
            itemBonuses.put(type, 0f);
        }
    }

    public void clearItemBonuses() {
        for (StatType type : StatType.values()) {
            itemBonuses.put(type, 0f);
        }
    }

    public void addItemBonus(StatType stat, float value) {
        // The total is not updated here, unlike addFlat.
        itemBonuses.merge(stat, value, Float::sum);
    }

    public void setImmunityActive(boolean active) {
        this.immunityResist = active ? 1.0f : 0.0f;
        recalculate();
    }

    public void addFlat(StatType stat, float value) {
        flatBonuses.merge(stat, value, Float::sum);
        recalculate();
    }

    public void removeFlat(StatType stat, float value) {
        // Because this adds the negative, removing a value that was never added leaves a negative
        // flat bonus.
        addFlat(stat, -value);
    }

    public void addPercent(StatType stat, float value) {
        percentBonuses.merge(stat, value, Float::sum);
        recalculate();
    }

    public float get(StatType stat) {
        return cachedTotals.getOrDefault(stat, 0f);
    }

    public class_2487 toNbt() {
        class_2487 tag = new class_2487();
        class_2487 flatTag = new class_2487();
        for (var entry : flatBonuses.entrySet()) {
            // Zero entries are left out, and fromNbt turns any missing key back into 0. Percent
            // and item bonuses and immunity are not stored.
            if (entry.getValue() != 0) flatTag.method_10548(entry.getKey().getId(), entry.getValue());
        }
        tag.method_10566("flat_bonuses", flatTag);
        return tag;
    }

    public void fromNbt(class_2487 tag) {
        class_2487 flatTag = tag.method_10562("flat_bonuses");
        // Every stat is overwritten, so a flat bonus that is absent from the tag resets to 0
        // rather than keeping its old value.
        for (StatType type : StatType.values()) {
            String key = type.getId();
            if (flatTag.method_10545(key)) {
                flatBonuses.put(type, flatTag.method_10583(key));
            } else {
                flatBonuses.put(type, 0f);
            }
        }
        recalculate();
    }

    /**
     * Derives all totals from the three attributes. For example, str 20, agi 25 and int 50 give HP
     * 10, HP_REGEN 0.2, ARMOR 5, ATTACK_SPEED_BONUS 25, MANA_BONUS 10 and MANA_REGEN 1, each plus
     * its flat and item bonuses.
     */
    public void recalculate() {
        float str = flatBonuses.get(StatType.STRENGTH) + itemBonuses.getOrDefault(StatType.STRENGTH, 0f);
        float agi = flatBonuses.get(StatType.AGILITY) + itemBonuses.getOrDefault(StatType.AGILITY, 0f);
        float intelligence = flatBonuses.get(StatType.INTELLIGENCE) + itemBonuses.getOrDefault(StatType.INTELLIGENCE, 0f);

        cachedTotals.put(StatType.STRENGTH, str);
        cachedTotals.put(StatType.AGILITY, agi);
        cachedTotals.put(StatType.INTELLIGENCE, intelligence);

        float hpFromStr = str / 2f;
        float hpFromItems = flatBonuses.getOrDefault(StatType.HP, 0f) + itemBonuses.getOrDefault(StatType.HP, 0f);
        cachedTotals.put(StatType.HP, hpFromStr + hpFromItems);

        float hpRegenFromStr = str * 0.01f;
        float hpRegenFromItems = flatBonuses.getOrDefault(StatType.HP_REGEN, 0f) + itemBonuses.getOrDefault(StatType.HP_REGEN, 0f);
        cachedTotals.put(StatType.HP_REGEN, hpRegenFromStr + hpRegenFromItems);

        float armorFromAgi = agi / 5f;
        float armorFromItems = flatBonuses.getOrDefault(StatType.ARMOR, 0f) + itemBonuses.getOrDefault(StatType.ARMOR, 0f);
        float totalArmor = armorFromAgi + armorFromItems;
        cachedTotals.put(StatType.ARMOR, totalArmor);

        // Armor becomes a fraction with diminishing returns: 5 armor gives 0.3 / 1.3 ≈ 0.23, and
        // the fraction stays below 1 for positive armor.
        float physArmor = totalArmor * 0.06f;
        cachedTotals.put(StatType.PHYSICAL_DEFENSE, physArmor / (1f + physArmor));

        cachedTotals.put(StatType.ATTACK_SPEED_BONUS, agi);

        float manaFromInt = intelligence / 5f;
        float manaFromItems = flatBonuses.getOrDefault(StatType.MANA, 0f) + itemBonuses.getOrDefault(StatType.MANA, 0f);
        cachedTotals.put(StatType.MANA_BONUS, manaFromInt + manaFromItems);

        float manaRegenFromInt = intelligence / 50f;
        float manaRegenFromItems = flatBonuses.getOrDefault(StatType.MANA_REGEN, 0f) + itemBonuses.getOrDefault(StatType.MANA_REGEN, 0f);
        cachedTotals.put(StatType.MANA_REGEN, manaRegenFromInt + manaRegenFromItems);

        List<Float> magicResistSources = new ArrayList<>();

        // Intelligence of 50 gives 0.625 and then 0.625 / 1.625 ≈ 0.38. Only positive sources are
        // kept.
        float intArmor = (intelligence / 2f) * 0.025f;
        float intResist = intArmor / (1f + intArmor);
        if (intResist > 0) magicResistSources.add(intResist);

        if (immunityResist > 0) magicResistSources.add(immunityResist);

        // Percent bonuses on MAGIC_RESISTANCE_BONUS do not reach this value; only flat and item
        // bonuses count here.
        float bonusMagicArmor = (flatBonuses.getOrDefault(StatType.MAGIC_RESISTANCE_BONUS, 0f) + itemBonuses.getOrDefault(StatType.MAGIC_RESISTANCE_BONUS, 0f)) * 0.05f;
        float bonusResist = bonusMagicArmor / (1f + bonusMagicArmor);
        if (bonusResist > 0) magicResistSources.add(bonusResist);

        // Strongest source first; each following source counts half as much as the previous one
        magicResistSources.sort(Collections.reverseOrder());

        float totalResist = 0f;
        float multiplier = 1f;
        for (float resist : magicResistSources) {
            // For sources 0.4 and 0.2, the total is first 0.4 and then 1 − 0.6 × (1 − 0.1) = 0.46.
            totalResist = 1 - (1 - totalResist) * (1 - resist * multiplier);
            multiplier *= 0.5f;
        }
        cachedTotals.put(StatType.MAGIC_RESISTANCE, totalResist);

        float cdrFromItems = itemBonuses.getOrDefault(StatType.COOLDOWN_REDUCTION, 0f);
        float cdrFromFlat = flatBonuses.getOrDefault(StatType.COOLDOWN_REDUCTION, 0f);
        // Item and flat reductions do not add: the larger one wins, so item 20 and flat 10 give
        // 20.
        float cdr = Math.max(cdrFromItems, cdrFromFlat);
        cachedTotals.put(StatType.COOLDOWN_REDUCTION, cdr);

        // The stats handled above are skipped, and MANA gets no cached total of its own because it
        // only feeds MANA_BONUS. Each remaining stat is (flat + item) scaled by a whole-number
        // percent, e.g. DAMAGE 10 with pct 50 gives 15.
        for (StatType type : StatType.values()) {
            if (type == StatType.STRENGTH || type == StatType.AGILITY || type == StatType.INTELLIGENCE ||
                    type == StatType.ARMOR || type == StatType.COOLDOWN_REDUCTION ||
                    type == StatType.MANA || type == StatType.HP || type == StatType.HP_REGEN ||
                    type == StatType.PHYSICAL_DEFENSE || type == StatType.ATTACK_SPEED_BONUS ||
                    type == StatType.MANA_BONUS || type == StatType.MANA_REGEN ||
                    type == StatType.MAGIC_RESISTANCE) {
                continue;
            }

            float flat = flatBonuses.getOrDefault(type, 0f) + itemBonuses.getOrDefault(type, 0f);
            float pct = percentBonuses.getOrDefault(type, 0f);
            cachedTotals.put(type, flat * (1 + pct / 100f));
        }
    }

    public float getMagicResistancePercent() {
        return get(StatType.MAGIC_RESISTANCE) * 100;
    }

    public float getPhysicalDefensePercent() {
        return get(StatType.PHYSICAL_DEFENSE) * 100;
    }

    /**
     * This is the live map, not a copy, so a holder sees later recalculations and StatsSyncPacket
     * iterates it as it is.
     */
    public Map<StatType, Float> getCachedTotals() {
        return cachedTotals;
    }

    public Map<StatType, Float> getFlatBonuses() { return flatBonuses; }

    /**
     * The maps are refilled with 0 after clearing, because recalculate() needs every key to be
     * present.
     */
    public void clearAll() {
        flatBonuses.clear();
        percentBonuses.clear();
        cachedTotals.clear();
        itemBonuses.clear();
        immunityResist = 0f;
        for (StatType type : StatType.values()) {
            flatBonuses.put(type, 0f);
            percentBonuses.put(type, 0f);
            cachedTotals.put(type, 0f);
            itemBonuses.put(type, 0f);
        }
        recalculate();
    }
}
