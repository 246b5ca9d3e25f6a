/*
 * Serializes HeroGuiData for the hero GUI. write emits the hero id, name key and description key,
 * then an ability count, one id/name/description triple per ability, and finally the enemy
 * ability's two keys. read consumes the same sequence to rebuild the record.
 */
package com.solsalio.api.network;

import com.solsalio.api.registry.AbilityGuiKeys;
import com.solsalio.api.registry.HeroGuiData;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;

public class SyncHeroGuiPayload {
    private final HeroGuiData data;

    public SyncHeroGuiPayload(HeroGuiData data) {
        this.data = data;
    }

    public HeroGuiData data() { return data; }

    public static void write(class_2540 buf, SyncHeroGuiPayload payload) {
        HeroGuiData d = payload.data;
        buf.method_10814(d.heroId());
        buf.method_10814(d.nameKey());
        buf.method_10814(d.descriptionKey());
        // The count tells read how many triples follow; e.g. two abilities give 3 strings, the int
        // 2, 6 strings and the 2 enemy strings.
        buf.writeInt(d.abilities().size());
        for (var e : d.abilities().entrySet()) {
            buf.method_10814(e.getKey());
            buf.method_10814(e.getValue().nameKey());
            buf.method_10814(e.getValue().descriptionKey());
        }
        buf.method_10814(d.enemyAbility().nameKey());
        buf.method_10814(d.enemyAbility().descriptionKey());
    }

    public static SyncHeroGuiPayload read(class_2540 buf) {
        String heroId = buf.method_19772();
        String nameKey = buf.method_19772();
        String descriptionKey = buf.method_19772();
        int size = buf.readInt();
        // Abilities are rebuilt into a HashMap, so their iteration order on the receiving side
        // need not match the sender's.
        Map<String, AbilityGuiKeys> abilities = new HashMap<>();
        for (int i = 0; i < size; i++) {
            String id = buf.method_19772();
            String abilityNameKey = buf.method_19772();
            String abilityDescriptionKey = buf.method_19772();
            abilities.put(id, new AbilityGuiKeys(abilityNameKey, abilityDescriptionKey));
        }
        String enemyName = buf.method_19772();
        String enemyDesc = buf.method_19772();
        HeroGuiData data = new HeroGuiData(heroId, nameKey, descriptionKey, abilities, new AbilityGuiKeys(enemyName, enemyDesc));
        return new SyncHeroGuiPayload(data);
    }
}
