/*
 * Checks that /dstats values reach the server's attributes, the Solsalio mana and cooldown
 * registries and the client caches. It also checks that the command refuses derived stats, unknown
 * stats and a user without the permission, and that flat bonuses survive a respawn and a restart
 * on the same world folder.
 */
package com.meldadex.core.stat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meldadex.MeldadexClient;
import com.meldadex.api.MeldaDexAPI;
import com.meldadex.client.ClientStatsCache;
import com.solsalio.TestWorld;
import com.solsalio.api.CooldownReductionRegistry;
import com.solsalio.api.ManaAPI;
import com.solsalio.api.ManaBonusRegistry;
import host.Launcher;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerStatsTest {
    @TempDir
    Path world;
    private final List<String> out = new ArrayList<>();
    private Launcher launcher;

    @BeforeEach
    void start() {
        launcher = TestWorld.start(world, out);
    }

    private class_3222 player() {
        return launcher.player();
    }

    @Test
    void statsBecomeModifiersManaBonusesAndCooldownReductionAndReachTheClient() {
        launcher.run("/dstats add strength 10");
        launcher.run("/dstats add agility 20");
        launcher.run("/dstats add intelligence 50");
        launcher.run("/dstats add cooldown_reduction 50");
        launcher.run("tick 20");
        // 10 strength raises method_6063 from 20 to 25.
        assertEquals(25F, player().method_6063());
        assertEquals(4.8, player().method_26825(class_5134.field_23723), 1e-6);
        // 50 intelligence gives 15 max mana and a regen bonus of 1.0, and 50 cooldown_reduction
        // becomes a reduction of 0.5.
        assertEquals(15, ManaAPI.getMaxMana(player()));
        assertEquals(1.0, ManaBonusRegistry.getBonusManaRegen(player()), 1e-6);
        assertEquals(0.5F, CooldownReductionRegistry.getReduction(player()));
        assertEquals(10F, MeldaDexAPI.getStat(player(), StatType.STRENGTH));
        // On the client player, MeldaDexAPI.getStat reads 0, while ClientStatsCache and
        // clientManaBonus hold the synced 10.
        assertEquals(0F, MeldaDexAPI.getStat(launcher.client().field_1724, StatType.STRENGTH));
        assertEquals(10F, ClientStatsCache.get(StatType.STRENGTH));
        assertEquals(10F, MeldadexClient.clientManaBonus);
    }

    @Test
    void dstatsRefusesDerivedAndUnknownStatsAndResets() {
        launcher.run("/dstats add physical_defense 5");
        assertTrue(out.contains("The stat physical_defense cannot be changed directly."), out.toString());
        launcher.run("/dstats add speed 5");
        assertTrue(out.contains("Unknown stat: speed"), out.toString());
        launcher.run("/dstats add strength 10");
        launcher.run("/dstats get");
        // get lists only strength, agility and intelligence, each with one decimal.
        assertTrue(out.contains("Strength: 10.0, Agility: 0.0, Intelligence: 0.0"), out.toString());
        launcher.run("/dstats reset");
        assertEquals(20F, player().method_6063());
        assertEquals(0F, MeldaDexAPI.getStat(player(), StatType.STRENGTH));

        launcher.run("join Bob");
        class_3222 bob = launcher.server().method_3760().method_14566("Bob");
        assertEquals(1, launcher.server().method_3734().method_44252(bob.method_5671(), "dstats get"));
        // Bob may run "dstats get", which returns 1, but not "dstats reset", which returns 0.
        assertEquals(0, launcher.server().method_3734().method_44252(bob.method_5671(), "dstats reset"));
    }

    @Test
    void flatBonusesSurviveRespawnAndRestart() {
        launcher.run("/dstats add strength 10");
        launcher.run("/truedamage @s 100");
        launcher.run("respawn");
        assertEquals(25F, player().method_6063());
        launcher.stop();
        // The new launcher on the same world folder must still show 25, so the bonus is saved
        // rather than only held in memory.
        Launcher restarted = TestWorld.start(world, out);
        restarted.run("tick 20");
        assertEquals(25F, restarted.player().method_6063());
    }
}
