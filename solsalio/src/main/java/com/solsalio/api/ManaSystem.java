package com.solsalio.api;

/**
 * Standalone mana holder with a fixed capacity.
 * Player mana is read and written through {@link ManaAPI}.
 */
public class ManaSystem {

    private static final int MAX_MANA = 100;
    private static final int MANA_REGEN_PER_TICK = 1;

    private int currentMana = MAX_MANA;

    public int getCurrentMana() {
        return currentMana;
    }

    public int getMaxMana() {
        return MAX_MANA;
    }

    public boolean consumeMana(int amount) {
        if (currentMana >= amount) {
            currentMana -= amount;
            return true;
        }
        return false;
    }

    public void regenMana() {
        if (currentMana < MAX_MANA) {
            currentMana = Math.min(MAX_MANA, currentMana + MANA_REGEN_PER_TICK);
        }
    }

    public void resetMana() {
        currentMana = MAX_MANA;
    }
}
