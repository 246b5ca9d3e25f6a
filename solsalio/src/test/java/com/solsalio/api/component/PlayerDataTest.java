/*
 * Checks what the player component keeps across respawn, relog and restart, and the limits of
 * ManaAPI and CooldownReductionRegistry. Each test starts its own launcher on the temporary world.
 * A test may stop it and start again on the same directory, which reuses the saved world instead
 * of copying the template again.
 */
package com.solsalio.api.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solsalio.SolsalioLibrary;
import com.solsalio.TestWorld;
import com.solsalio.api.CooldownReductionRegistry;
import com.solsalio.api.ManaAPI;
import host.Launcher;
import java.nio.file.Path;
import java.util.ArrayList;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerDataTest {
    @TempDir
    Path world;

    private static SolsalioPlayerComponent data(class_3222 player) {
        return SolsalioComponents.PLAYER_DATA.get(player);
    }

    @Test
    void theGuideBookIsGivenOnTheFirstJoinOnlyAlsoAcrossARestart() {
        Launcher launcher = TestWorld.start(world, new ArrayList<>());
        assertTrue(launcher.player().method_31548().method_5438(0).method_31574(SolsalioLibrary.GUIDE_BOOK));
        // Slot 0 is emptied so the check after the restart can tell whether the book was given a
        // second time.
        launcher.player().method_31548().method_5447(0, class_1799.field_8037);
        launcher.run("join Bob");
        assertTrue(launcher.server().method_3760().method_14566("Bob").method_31548().method_5438(0).method_31574(SolsalioLibrary.GUIDE_BOOK));
        launcher.stop();
        Launcher restarted = TestWorld.start(world, new ArrayList<>());
        // In the same world after a restart, slot 0 stays empty, so the book is not handed out
        // again.
        assertTrue(restarted.player().method_31548().method_5438(0).method_7960());
    }

    @Test
    void heroAndManaStayAcrossRespawnRelogAndRestart() {
        Launcher launcher = TestWorld.start(world, new ArrayList<>());
        launcher.run("/solsalio set ranger");
        launcher.run("/truedamage @s 100");
        launcher.run("respawn");
        assertEquals("ranger", data(launcher.player()).getHeroId());

        launcher.run("join Bob");
        launcher.run("/execute as Bob run solsalio set ranger");
        class_3222 bob = launcher.server().method_3760().method_14566("Bob");
        // Bob drops from 40 to 17, disconnects through method_14611 and joins again. The 17 must
        // then be read from the new player object.
        ManaAPI.removeMana(bob, 23);
        launcher.server().method_3760().method_14611(bob);
        launcher.run("join Bob");
        assertEquals(17, ManaAPI.getCurrentMana(launcher.server().method_3760().method_14566("Bob")));

        ManaAPI.setCurrentMana(launcher.player(), 12);
        launcher.stop();
        Launcher restarted = TestWorld.start(world, new ArrayList<>());
        assertEquals("ranger", data(restarted.player()).getHeroId());
        assertEquals(12, ManaAPI.getCurrentMana(restarted.player()));
        // The restart must also re-apply Ranger's method_6063 value of 30, not only the stored
        // hero id.
        assertEquals(30F, restarted.player().method_6063());
    }

    @Test
    void manaApiClampsToTheMaximumAndZero() {
        Launcher launcher = TestWorld.start(world, new ArrayList<>());
        class_3222 player = launcher.player();
        // Human's maximum here is 5, so adding 50 stops at 5 and removing 9 stops at 0.
        ManaAPI.addMana(player, 50);
        assertEquals(5, ManaAPI.getCurrentMana(player));
        ManaAPI.removeMana(player, 9);
        assertEquals(0, ManaAPI.getCurrentMana(player));
        assertFalse(ManaAPI.hasMana(player, 1));
        CooldownReductionRegistry.register(p -> p.method_5752().contains("test_cdr_cap") ? 2.0 : 0);
        player.method_5780("test_cdr_cap");
        // A provider returning 2.0 is capped: the registry reports 0.9.
        assertEquals(0.9F, CooldownReductionRegistry.getReduction(player));
    }
}
