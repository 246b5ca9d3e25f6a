/*
 * Holds one player's hero id, mana, per-ability cooldowns and toggles, the last used and last
 * attempted ability ids, and a mana regen block. Every setter, and any tick method that changes a
 * value, pushes the whole component to clients through SolsalioComponents.PLAYER_DATA. Cooldowns
 * and toggle timers are maps keyed by ability index, and the tick methods count them down by one
 * per call. readFromNbt and writeToNbt persist every field under fixed keys, storing the index
 * maps as nested compounds whose keys are the indices as decimal strings.
 */
package com.solsalio.api.component;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

/**
 * Default implementation. Backs every getter/setter with simple collections
 * and syncs changes to clients via {@link SolsalioComponents#PLAYER_DATA}.
 */
public class SolsalioPlayerComponentImpl implements SolsalioPlayerComponent {

    /**
     * The player this component is attached to; every sync call in this class targets it.
     */
    private final class_1657 provider;

    /**
     * These defaults apply to a player with no saved data; "human" matches the fallback hero in
     * SolsalioWorldData.getHero.
     */
    private String heroId = "human";
    private int currentMana = 5;
    private int maxMana = 5;
    private final Map<Integer, Integer> cooldowns = new HashMap<>();
    private String lastAbility = "";
    private String lastAttemptAbility = "";
    private boolean manaRegenBlocked = false;
    private int manaRegenBlockTicks = 0;
    /**
     * Indices of active toggles; an index absent here is off, whatever toggleTicks holds for it.
     */
    private final Set<Integer> toggled = new HashSet<>();
    private final Map<Integer, Integer> toggleTicks = new HashMap<>();

    public SolsalioPlayerComponentImpl(class_1657 provider) {
        this.provider = provider;
    }

    @Override public boolean isToggled(int i) { return toggled.contains(i); }
    @Override public void setToggled(int i, boolean on) {
        if (on) toggled.add(i); else toggled.remove(i);
        SolsalioComponents.PLAYER_DATA.sync(provider);
    }
    @Override public int getToggleTicks(int i) { return toggleTicks.getOrDefault(i, 0); }
    @Override public void setToggleTicks(int i, int t) {
        toggleTicks.put(i, t);
        SolsalioComponents.PLAYER_DATA.sync(provider);
    }
    /**
     * Counts each positive timer down by one and switches its toggle off when it reaches 0; e.g.
     * ticks 2 gives 1 (still on), then 0 (removed from toggled). Entries stay in the map at 0 and
     * are not decremented again, so a toggle with no positive timer stays on until
     * setToggled(false). At most one sync is sent per call, and only if some timer moved.
     */
    @Override public void tickToggleTicks() {
        boolean changed = false;
        for (var e : toggleTicks.entrySet()) {
            if (e.getValue() > 0) {
                e.setValue(e.getValue() - 1);
                if (e.getValue() <= 0) toggled.remove(e.getKey());
                changed = true;
            }
        }
        if (changed) SolsalioComponents.PLAYER_DATA.sync(provider);
    }

    // ── Hero ───────────────────────────────────────────────────────────

    @Override public String getHeroId() { return heroId; }
    @Override public void setHeroId(String heroId) { this.heroId = heroId; SolsalioComponents.PLAYER_DATA.sync(provider); }

    // ── Mana ───────────────────────────────────────────────────────────

    @Override public int getCurrentMana() { return currentMana; }
    /**
     * Stored as given, with no bound check against maxMana; each setter syncs on its own, so
     * changing several fields sends one sync per call.
     */
    @Override public void setCurrentMana(int mana) { this.currentMana = mana; SolsalioComponents.PLAYER_DATA.sync(provider); }
    @Override public int getMaxMana() { return maxMana; }
    @Override public void setMaxMana(int maxMana) { this.maxMana = maxMana; SolsalioComponents.PLAYER_DATA.sync(provider); }

    // ── Cooldowns ──────────────────────────────────────────────────────

    @Override public int getCooldown(int i) { return cooldowns.getOrDefault(i, 0); }
    @Override public void setCooldown(int i, int ticks) {
        cooldowns.put(i, ticks);
        SolsalioComponents.PLAYER_DATA.sync(provider);
    }
    /**
     * Same countdown as tickToggleTicks with no side effect: a cooldown of 3 reads 0 after three
     * calls and then stays 0, and a call where every value is already 0 sends no sync.
     */
    @Override public void tickCooldowns() {
        boolean changed = false;
        for (var e : cooldowns.entrySet()) {
            if (e.getValue() > 0) {
                e.setValue(e.getValue() - 1);
                changed = true;
            }
        }
        if (changed) SolsalioComponents.PLAYER_DATA.sync(provider);
    }

    // ── Last ability ───────────────────────────────────────────────────

    @Override public String getLastAbility() { return lastAbility; }
    @Override public void setLastAbility(String id) { this.lastAbility = id; SolsalioComponents.PLAYER_DATA.sync(provider); }
    @Override public String getLastAttemptAbility() { return lastAttemptAbility; }
    @Override public void setLastAttemptAbility(String id) { this.lastAttemptAbility = id; SolsalioComponents.PLAYER_DATA.sync(provider); }

    // ── Mana regen block ───────────────────────────────────────────────

    @Override public boolean isManaRegenBlocked() { return manaRegenBlocked; }
    @Override public void setManaRegenBlocked(boolean blocked) {
        this.manaRegenBlocked = blocked;
        SolsalioComponents.PLAYER_DATA.sync(provider);
    }

    @Override public int getManaRegenBlockTicks() { return manaRegenBlockTicks; }
    @Override public void setManaRegenBlockTicks(int ticks) {
        this.manaRegenBlockTicks = ticks;
        SolsalioComponents.PLAYER_DATA.sync(provider);
    }

    /**
     * Unlike the other tick methods this syncs only when the timer reaches 0 and clears the block,
     * so clients see the counter only at its start and end; e.g. 2 → 1 (no sync) → 0 (unblocked,
     * synced). A block set with 0 ticks is not lifted here.
     */
    @Override public void tickManaRegenBlock() {
        if (manaRegenBlockTicks > 0) {
            manaRegenBlockTicks--;
            if (manaRegenBlockTicks <= 0) {
                manaRegenBlocked = false;
                SolsalioComponents.PLAYER_DATA.sync(provider);
            }
        }
    }

    // ── NBT serialization ──────────────────────────────────────────────

    @Override
    public void readFromNbt(class_2487 tag) {
        // Keys missing from the tag read as an empty string, 0 or false, not as the field defaults
        // above.
        this.heroId = tag.method_10558("HeroId");
        this.currentMana = tag.method_10550("CurrentMana");
        this.maxMana = tag.method_10550("MaxMana");
        this.lastAbility = tag.method_10558("LastAbility");
        this.lastAttemptAbility = tag.method_10558("LastAttemptAbility");
        this.manaRegenBlocked = tag.method_10577("ManaRegenBlocked");
        this.manaRegenBlockTicks = tag.method_10550("ManaRegenBlockTicks");
        // Maps are cleared first so indices absent from the tag do not survive from earlier state;
        // keys are parsed back from the decimal strings that writeToNbt produces.
        cooldowns.clear();
        class_2487 cds = tag.method_10562("Cooldowns");
        for (String key : cds.method_10541()) {
            cooldowns.put(Integer.parseInt(key), cds.method_10550(key));
        }
        // Toggles
        toggled.clear();
        toggleTicks.clear();
        class_2487 tg = tag.method_10562("Toggle");
        class_2487 tgTicks = tag.method_10562("ToggleTicks");
        // Only keys stored as true enable a toggle, and writeToNbt writes just the active ones.
        for (String key : tg.method_10541()) {
            if (tg.method_10577(key)) toggled.add(Integer.parseInt(key));
        }
        for (String key : tgTicks.method_10541()) {
            toggleTicks.put(Integer.parseInt(key), tgTicks.method_10550(key));
        }
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        tag.method_10582("HeroId", heroId);
        tag.method_10569("CurrentMana", currentMana);
        tag.method_10569("MaxMana", maxMana);
        tag.method_10582("LastAbility", lastAbility);
        tag.method_10582("LastAttemptAbility", lastAttemptAbility);
        tag.method_10556("ManaRegenBlocked", manaRegenBlocked);
        tag.method_10569("ManaRegenBlockTicks", manaRegenBlockTicks);
        // Index maps become nested compounds keyed by String.valueOf(index); e.g. a cooldown of 40
        // ticks on index 2 is stored as Cooldowns{"2": 40}.
        class_2487 cds = new class_2487();
        cooldowns.forEach((k, v) -> cds.method_10569(String.valueOf(k), v));
        tag.method_10566("Cooldowns", cds);
        class_2487 tg = new class_2487();
        toggled.forEach(k -> tg.method_10556(String.valueOf(k), true));
        tag.method_10566("Toggle", tg);
        class_2487 tgTicks = new class_2487();
        toggleTicks.forEach((k, v) -> tgTicks.method_10569(String.valueOf(k), v));
        tag.method_10566("ToggleTicks", tgTicks);
    }
}
