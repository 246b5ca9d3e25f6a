package com.solsalio.api.system;

import com.solsalio.api.ManaBonusRegistry;
import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;
import com.solsalio.api.registry.HeroEntry;
import com.solsalio.api.registry.HeroRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;

/**
 * Per-tick server-side updates:
 *   - Cooldown countdowns
 *   - Toggle ticks
 *   - Mana regeneration
 *
 * All logic runs server-side.
 */
public class SolsalioTickHandler {

    // Mana regen tick counters and fractional accumulators
    private static final Map<UUID, Integer> regenTicker = new HashMap<>();
    private static final Map<String, Integer> REGEN_ACCUMULATOR = new HashMap<>();
    private static final Map<UUID, Double> regenAccumulator = new HashMap<>();

    public static void register() {
        // Runs at the end of every server tick, once for each listed player.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                tickPlayer(player);
            }
        });
    }

    /**
     * Order matters: max mana is rebuilt and current mana clamped before regen, so a lost item
     * bonus takes effect on the same tick.
     */
    private static void tickPlayer(class_3222 player) {
        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);

        // Cooldowns
        comp.tickCooldowns();

        // Toggle ticks
        comp.tickToggleTicks();

        // Tick mana regen blocker.
        comp.tickManaRegenBlock();

        // Tick effect passives (apply status effects at intervals)
        EffectPassiveHandler.tick(player);

        // Mana — get hero stats
        String heroId = comp.getHeroId();
        // Fallbacks for "human" or an unregistered hero: 5 max mana, plus 1 every 10 seconds.
        int baseMaxMana = 5;
        int regenAmount = 1;
        int regenInterval = 10; // every 10 seconds = 200 ticks

        if (!heroId.equals("human")) {
            HeroEntry hero = HeroRegistry.get(heroId);
            if (hero != null) {
                baseMaxMana   = hero.stats().mana();
                regenAmount   = hero.stats().manaRegen();
                regenInterval = hero.stats().manaRegenInterval();
            }
        }

        // Add bonus mana from items
        int bonusMana = com.solsalio.api.ManaBonusRegistry.getBonusMana(player);
        // Rebuilt from base plus item bonus every tick, so equipment changes show up without any
        // extra event.
        int totalMaxMana = baseMaxMana + bonusMana;

        // Update max mana if changed
        if (comp.getMaxMana() != totalMaxMana) {
            comp.setMaxMana(totalMaxMana);
        }

        // Ensure currentMana doesn't exceed maxMana
        if (comp.getCurrentMana() > totalMaxMana) {
            comp.setCurrentMana(totalMaxMana);
        }

        // Mana regen — stop entirely if regen is blocked or already full.
        if (comp.isManaRegenBlocked() || comp.getCurrentMana() >= totalMaxMana) return;

        // Bonus mana regen from items — adds fractional regen every tick (20 ticks/second)
        double bonusRegenPerSecond = com.solsalio.api.ManaBonusRegistry.getBonusManaRegen(player);
        // Item regen is given per second and spread over 20 ticks, with the fraction carried
        // between ticks. For example, 0.5/s adds 0.025 per tick and grants 1 mana every 40 ticks.
        if (bonusRegenPerSecond > 0) {
            // Accumulate fractional regen
            double acc = regenAccumulator.getOrDefault(player.method_5667(), 0.0);
            acc += bonusRegenPerSecond / 20.0; // per tick
            if (acc >= 1.0) {
                int toAdd = (int) acc;
                acc -= toAdd;
                comp.setCurrentMana(Math.min(totalMaxMana, comp.getCurrentMana() + toAdd));
            }
            regenAccumulator.put(player.method_5667(), acc);
        }

        // Base hero regen — uses interval logic
        int tickCounter = regenTicker.getOrDefault(player.method_5667(), 0) + 1;
        // The interval is in seconds, so the default 10 gives 200 ticks. The early return above
        // skips this counter and the accumulator while mana is full or blocked, so neither
        // advances then.
        int intervalTicks = regenInterval * 20;
        if (tickCounter >= intervalTicks) {
            tickCounter = 0;
            if (comp.getCurrentMana() < totalMaxMana) {
                comp.setCurrentMana(Math.min(totalMaxMana, comp.getCurrentMana() + regenAmount));
            }
        }
        regenTicker.put(player.method_5667(), tickCounter);
    }
}
