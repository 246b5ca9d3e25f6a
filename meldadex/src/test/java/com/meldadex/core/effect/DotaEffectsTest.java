/*
 * Checks the server side of the meldadex effects. Each effect is given with /effect, and the test
 * reads attributes, Pehkui scale, stats, food, mana, the pig count and whether the client frame
 * draws the player, before and after the effect ends. Durations are given in seconds, and the tick
 * counts run one tick past them: 2 seconds is followed by "tick 41", and 1 second by "tick 21".
 */
package com.meldadex.core.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meldadex.MeldadexClient;
import com.meldadex.api.MeldaDexAPI;
import com.meldadex.core.stat.StatType;
import com.solsalio.TestWorld;
import com.solsalio.api.ManaAPI;
import host.Launcher;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1452;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import virtuoel.pehkui.api.ScaleTypes;

class DotaEffectsTest {
    @TempDir
    Path world;
    private Launcher launcher;

    @BeforeEach
    void start() {
        launcher = TestWorld.start(world, new ArrayList<>());
    }

    private class_3222 player() {
        return launcher.player();
    }

    private long pigs() {
        return TestWorld.count(launcher, class_1452.class);
    }

    private boolean bobDrawn() {
        // Joins the frame into one string, so a "player Bob" line directly followed by a model
        // line matches as one substring.
        return String.join("\n", launcher.client().host$frame()).contains("player Bob\n  model");
    }

    @Test
    void hexSlowsAndHidesThePlayerBehindAPigUntilItEnds() {
        launcher.run("join Bob");
        class_3222 bob = launcher.server().method_3760().method_14566("Bob");
        launcher.run("/effect give Bob meldadex:hex 2");
        // While Bob is hexed, field_23719 reads 0.01; once the hex is over it reads 0.1 again.
        assertEquals(0.01, bob.method_26825(class_5134.field_23719), 1e-6);
        assertTrue(bob.method_5767());
        assertFalse(bobDrawn());
        // The hex spawns one pig for the hexed player, and the pig is gone once the hex ends.
        assertEquals(1, pigs());
        launcher.run("tick 41");
        assertFalse(bob.method_5767());
        assertTrue(bobDrawn());
        assertEquals(0.1, bob.method_26825(class_5134.field_23719), 1e-6);
        assertEquals(0, pigs());
    }

    @Test
    void immunityGivesMagicResistanceAndALargerScale() {
        launcher.run("/effect give @s meldadex:immunity 1");
        // Immunity sets the base scale to 1.25 and gives a positive magic resistance; both are
        // back to their defaults after 21 ticks.
        assertEquals(1.25F, ScaleTypes.BASE.getScaleData(player()).getScale());
        assertTrue(MeldaDexAPI.getStat(player(), StatType.MAGIC_RESISTANCE) > 0);
        launcher.run("tick 21");
        assertEquals(1.0F, ScaleTypes.BASE.getScaleData(player()).getScale());
        assertEquals(0F, MeldaDexAPI.getStat(player(), StatType.MAGIC_RESISTANCE));
    }

    @Test
    void immortalityAndTangoHealRestoreHealthManaAndFood() {
        launcher.run("/truedamage @s 10");
        ManaAPI.setCurrentMana(player(), 0);
        player().method_7344().method_7580(5);
        launcher.run("/effect give @s meldadex:tango_heal 10");
        // Ten seconds of tango_heal are given, but only 60 ticks pass, which raise food from 5 to
        // 6.
        launcher.run("tick 60");
        assertEquals(6, player().method_7344().method_7586());
        launcher.run("/effect give @s meldadex:immortality 1");
        launcher.run("tick");
        // One tick of immortality brings method_6032 back to 20, mana from 0 to 5 and food to 20.
        assertEquals(20F, player().method_6032());
        assertEquals(5, ManaAPI.getCurrentMana(player()));
        assertEquals(20, player().method_7344().method_7586());
    }

    @Test
    void respawnGrantsImmortalityAndAurasAreSentWhenTheyChange() {
        launcher.run("tick");
        // 100 true damage is enough to need the respawn that follows, and the player comes back
        // with 100 ticks of immortality.
        launcher.run("/truedamage @s 100");
        launcher.run("respawn");
        assertEquals(100, player().method_6112(DotaEffects.IMMORTALITY).method_5584());
        launcher.run("tick");
        // The client's aura set fills one tick after respawn and empties once those 100 ticks are
        // over.
        assertTrue(MeldadexClient.playersWithImmortalityAura.contains(player().method_5667()));
        launcher.run("tick 100");
        assertFalse(MeldadexClient.playersWithImmortalityAura.contains(player().method_5667()));
    }

    @Test
    void theHexPigGoesWhenItsPlayerLeaves() {
        launcher.run("join Bob");
        launcher.run("/effect give Bob meldadex:hex 30");
        assertEquals(1, pigs());
        // Bob leaves through the player list while his hex still runs; one tick later the pig
        // count is 0.
        launcher.server().method_3760().method_14611(launcher.server().method_3760().method_14566("Bob"));
        launcher.run("tick");
        assertEquals(0, pigs());
    }
}
