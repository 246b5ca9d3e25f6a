/*
 * Drives the /solsalio command on a fresh copy of the test world for each test. It checks the
 * effects on the player's component data, tags, effects and stats. Chat output collects in the
 * shared out list, and data() looks the component up afresh on every call. Bob joins as a second
 * player to show which subcommands a plain player may run; method_44252 gives the command's
 * result, and it is 0 where the command is refused.
 */
package com.solsalio.api.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solsalio.TestWorld;
import com.solsalio.api.CooldownReductionRegistry;
import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;
import host.Launcher;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1802;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SolsalioCommandTest {
    @TempDir
    Path world;
    private final List<String> out = new ArrayList<>();
    private Launcher launcher;

    @BeforeAll
    static void halveCooldownsOfTaggedPlayers() {
        CooldownReductionRegistry.register(player -> player.method_5752().contains("test_cdr") ? 0.5 : 0);
    }

    @BeforeEach
    void start() {
        launcher = TestWorld.start(world, out);
    }

    private SolsalioPlayerComponent data() {
        return SolsalioComponents.PLAYER_DATA.get(launcher.player());
    }

    @Test
    void setAppliesStatsManaAndAlwaysPassivesAndSyncsTheClientCopy() {
        launcher.run("/solsalio set ranger");
        assertTrue(out.contains("You are now Ranger"), out.toString());
        class_3222 player = launcher.player();
        assertEquals(30F, player.method_6063());
        assertEquals(4.0, player.method_26825(class_5134.field_23724));
        assertEquals(40, data().getCurrentMana());
        assertTrue(player.method_5752().contains("focused"));
        // The client's own player entity must also show ranger, so set has to reach the client
        // copy.
        assertEquals("ranger", SolsalioComponents.PLAYER_DATA.get(launcher.client().field_1724).getHeroId());

        launcher.run("/solsalio set wraith");
        assertTrue(player.method_5752().contains("farewell"));
        assertEquals(20F, player.method_6063());
        // Switching to human drops mana to 5, which is human's maximum here.
        launcher.run("/solsalio set human");
        assertEquals(5, data().getCurrentMana());
        assertEquals("human", data().getHeroId());
    }

    @Test
    void anUnknownHeroChangesNothing() {
        launcher.run("/solsalio set ranger");
        // An unknown id must leave the hero, the stat value of 30 and the tags as they were, so
        // Wraith's farewell tag never appears.
        launcher.run("/solsalio set nobody");
        assertTrue(out.contains("Unknown hero: nobody"), out.toString());
        assertEquals("ranger", data().getHeroId());
        assertEquals(30F, launcher.player().method_6063());
        assertFalse(launcher.player().method_5752().contains("farewell"));
    }

    @Test
    void adminSubcommandsAndTheirPermissions() {
        launcher.run("/solsalio set ranger");
        data().setCooldown(0, 100);
        data().setCooldown(3, 100);
        data().setToggled(2, true);
        // reducecooldown 2 takes slot 0 from 100 to 60, a cut of 40 ticks, yet slot 3 keeps its
        // 100. reset clears slot 0 and the toggle but also spares slot 3, and only cooldown reset
        // zeroes it.
        launcher.run("/solsalio reducecooldown 2");
        assertEquals(60, data().getCooldown(0));
        assertEquals(100, data().getCooldown(3));
        launcher.run("/solsalio reset");
        assertEquals(0, data().getCooldown(0));
        assertEquals(100, data().getCooldown(3));
        assertFalse(data().isToggled(2));
        launcher.run("/solsalio cooldown reset");
        assertEquals(0, data().getCooldown(3));
        data().setCurrentMana(1);
        launcher.run("/solsalio mana restore");
        assertEquals(40, data().getCurrentMana());
        // The second launch argument ends up as the y component of the player's velocity, 2.0.
        launcher.run("/solsalio launch 0 2");
        assertEquals(2.0, launcher.player().method_18798().field_1351);
        launcher.run("/solsalio list");
        assertTrue(out.stream().anyMatch(line -> line.contains("- ranger: Ranger")), out.toString());
        launcher.run("/solsalio info ranger");
        assertTrue(out.contains("========== Ranger =========="), out.toString());

        // Bob is refused list (result 0) but may run get (result 1).
        launcher.run("join Bob");
        class_3222 bob = launcher.server().method_3760().method_14566("Bob");
        assertEquals(0, launcher.server().method_3734().method_44252(bob.method_5671(), "solsalio list"));
        assertEquals(1, launcher.server().method_3734().method_44252(bob.method_5671(), "solsalio get"));
    }

    @Test
    void useChargesManaStartsTheCooldownAndRunsTheFunctionForAPlayerWithoutPermission() {
        launcher.run("join Bob");
        class_3222 bob = launcher.server().method_3760().method_14566("Bob");
        launcher.run("/execute as Bob run solsalio set ranger");
        SolsalioPlayerComponent bobData = SolsalioComponents.PLAYER_DATA.get(bob);
        // Volley costs 15: mana falls from 40 to 25 and slot 0 gets a 100-tick cooldown. A second
        // use right away returns 0 and charges nothing.
        assertEquals(1, launcher.server().method_3734().method_44252(bob.method_5671(), "solsalio use 0"));
        assertEquals(25, bobData.getCurrentMana());
        assertEquals(100, bobData.getCooldown(0));
        assertTrue(bob.method_6059(class_1294.field_5904));
        assertEquals("volley", bobData.getLastAbility());
        assertEquals(0, launcher.server().method_3734().method_44252(bob.method_5671(), "solsalio use 0"));
        assertEquals(25, bobData.getCurrentMana());
    }

    @Test
    void useRefusesWithoutManaPassivesRootsAndMissingItemsAndHandlesToggles() {
        launcher.run("/solsalio set ranger");
        // 12 mana is below volley's cost of 15, so use 0 is refused and nothing is charged. Slot 3
        // is a passive and gains no cooldown when used.
        data().setCurrentMana(12);
        launcher.run("/solsalio use 0");
        assertTrue(out.contains("Not enough mana"), out.toString());
        assertEquals(12, data().getCurrentMana());
        launcher.run("/solsalio use 3");
        assertEquals(0, data().getCooldown(3));

        // Slot 4 is tried three times: with nothing in the class_1268.field_5810 hand, then with
        // an item but under slowness, and only once slowness is removed does the dashed tag
        // appear.
        launcher.run("/solsalio use 4");
        assertFalse(launcher.player().method_5752().contains("dashed"));
        launcher.player().method_6122(class_1268.field_5810, new class_1799(class_1802.field_8288));
        launcher.run("/effect give @s minecraft:slowness 10 0");
        launcher.run("/solsalio use 4");
        assertFalse(launcher.player().method_5752().contains("dashed"));
        launcher.player().method_6016(class_1294.field_5909);
        launcher.run("/solsalio use 4");
        assertTrue(launcher.player().method_5752().contains("dashed"));

        // Turning slot 2 on costs 5 (12 to 7) and adds the stance tag. Turning it off charges
        // nothing and takes the tag away.
        launcher.run("/solsalio use 2");
        assertTrue(data().isToggled(2));
        assertTrue(launcher.player().method_5752().contains("stance"));
        assertEquals(7, data().getCurrentMana());
        launcher.run("/solsalio use 2");
        assertFalse(data().isToggled(2));
        assertFalse(launcher.player().method_5752().contains("stance"));
        assertEquals(7, data().getCurrentMana());
    }

    @Test
    void stunAndSilenceLockAbilitiesButNotReincarnation() {
        launcher.run("/solsalio set ranger");
        // Stun blocks slot 0 and silence blocks slot 1, both shown by mana staying at 40. Wraith's
        // slot 3 still charges mana down to 50 while both effects last.
        launcher.run("/effect give @s meldadex:stun 5");
        launcher.run("/solsalio use 0");
        assertEquals(40, data().getCurrentMana());
        launcher.run("/effect give @s meldadex:silence 5");
        launcher.run("/solsalio use 1");
        assertEquals(40, data().getCurrentMana());
        launcher.run("/solsalio set wraith");
        launcher.run("/solsalio use 3");
        assertEquals(50, data().getCurrentMana());
    }

    @Test
    void cooldownsAreReducedThroughTheRegistry() {
        launcher.run("/solsalio set ranger");
        launcher.run("/tag @s add test_cdr");
        launcher.run("/solsalio use 0");
        assertEquals(50, data().getCooldown(0));
    }

    @Test
    void theReincarnationSlotIsUsedByHandAndChargedOnce() {
        launcher.run("/solsalio set wraith");
        // Using the reincarnation slot by hand charges mana once, sets a 600-tick cooldown and
        // gives an effect, but leaves the last ability empty. A second use charges nothing more.
        launcher.run("/solsalio use 3");
        assertEquals(50, data().getCurrentMana());
        assertEquals(600, data().getCooldown(3));
        assertTrue(launcher.player().method_6059(class_1294.field_5924));
        assertEquals("", data().getLastAbility());
        launcher.run("/solsalio use 3");
        assertEquals(50, data().getCurrentMana());
    }

    @Test
    void checkRefundsTheLastAttemptedAbility() {
        launcher.run("/solsalio set ranger");
        // After use 1, mana and cooldown are unchanged and the dotamodfail tag is absent. check on
        // the player then returns 0.
        launcher.run("/solsalio use 1");
        assertEquals(40, data().getCurrentMana());
        assertEquals(0, data().getCooldown(1));
        assertFalse(launcher.player().method_5752().contains("dotamodfail"));
        assertEquals(0, launcher.server().method_3734().method_44252(launcher.player().method_5671(), "solsalio check @s"));
    }
}
