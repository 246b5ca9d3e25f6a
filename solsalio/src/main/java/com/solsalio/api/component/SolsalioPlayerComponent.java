package com.solsalio.api.component;

import dev.onyxstudios.cca.api.v3.component.ComponentV3;
import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

/**
 * Runtime player data: hero, mana, cooldowns, toggles, last ability.
 * Uses Cardinal Components API for sync and persistence.
 */
public interface SolsalioPlayerComponent extends ComponentV3, AutoSyncedComponent {

    // ── Hero ───────────────────────────────────────────────────────────────

    String getHeroId();
    /**
     * In the default implementation, every setter here pushes a sync to the owning client straight
     * away.
     */
    void setHeroId(String heroId);

    // ── Mana ───────────────────────────────────────────────────────────────

    int getCurrentMana();
    void setCurrentMana(int mana);
    int getMaxMana();
    void setMaxMana(int maxMana);

    // ── Cooldowns (ability index → ticks remaining) ────────────────────────

    int getCooldown(int abilityIndex);
    /**
     * An index with no entry reads as 0 ticks. Ticking only counts values above zero down.
     */
    void setCooldown(int abilityIndex, int ticks);
    /** Decrement all cooldowns by 1 tick. */
    void tickCooldowns();

    // ── Last ability used ──────────────────────────────────────────────────

    String getLastAbility();
    void setLastAbility(String abilityId);

    // ── Last ability attempted ─────────────────────────────────────────────

    String getLastAttemptAbility();
    void setLastAttemptAbility(String abilityId);

    // ── Mana regen block ───────────────────────────────────────────────────

    boolean isManaRegenBlocked();
    void setManaRegenBlocked(boolean blocked);
    int getManaRegenBlockTicks();
    /**
     * The flag and its counter are stored separately. Only tickManaRegenBlock running the counter
     * down to zero clears the flag.
     */
    void setManaRegenBlockTicks(int ticks);
    /** Decrement block timer by 1 tick. */
    void tickManaRegenBlock();

    // ── Toggles (ability index → active state) ─────────────────────────────

    boolean isToggled(int abilityIndex);
    void setToggled(int abilityIndex, boolean active);
    int getToggleTicks(int abilityIndex);
    /**
     * When a timer counts down to zero, the toggle is switched off. A toggle with no timer, or a
     * timer at 0, stays on until setToggled(i, false).
     */
    void setToggleTicks(int abilityIndex, int ticks);
    /** Decrement all toggle timers by 1 tick. */
    void tickToggleTicks();
}
