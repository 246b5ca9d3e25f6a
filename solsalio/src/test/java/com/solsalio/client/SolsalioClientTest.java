/*
 * Runs the client side of the test world and checks it through the lines the client draws in a
 * frame. Each line gives a draw kind such as text, fill, texture or model, a position and a
 * colour. Keys and clicks are fed in as launcher commands. Assertions then compare the frame with
 * expected lines or read the server and client component data. heroNameShown() picks the text
 * drawn at 40,138 in white and throws when that line is absent.
 */
package com.solsalio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solsalio.TestWorld;
import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;
import com.solsalio.api.network.SolsalioNetworking;
import com.solsalio.api.registry.HeroRegistry;
import com.solsalio.client.gui.GuideBookScreen;
import com.solsalio.client.gui.HeroSelectScreen;
import com.solsalio.client.gui.HeroViewScreen;
import host.Launcher;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SolsalioClientTest {
    @TempDir
    Path world;
    private Launcher launcher;

    @BeforeEach
    void start() {
        launcher = TestWorld.start(world, new ArrayList<>());
    }

    private SolsalioPlayerComponent data() {
        return SolsalioComponents.PLAYER_DATA.get(launcher.player());
    }

    private List<String> frame() {
        return launcher.client().host$frame();
    }

    private String heroNameShown() {
        return frame().stream().filter(line -> line.endsWith(" 40,138 #ffffff")).findFirst().orElseThrow();
    }

    @Test
    void abilityKeysSendUseCommands() {
        launcher.run("/solsalio set ranger");
        // G uses volley (40 to 25, cooldown 100) and J turns slot 2's toggle on for 5 more (down
        // to 20). The semicolon key must leave mana at 20.
        launcher.run("key G");
        assertEquals(100, data().getCooldown(0));
        launcher.run("key J");
        assertTrue(data().isToggled(2));
        launcher.run("key SEMICOLON");
        assertEquals(20, data().getCurrentMana());
    }

    @Test
    void heroSelectionBrowsesTheSyncedHeroesAndConfirmsOnlyForHumans() {
        launcher.run("key P");
        assertInstanceOf(HeroSelectScreen.class, launcher.client().field_1755);
        String first = heroNameShown();
        // This point moves the screen to another hero; the loop keeps clicking until Wraith is
        // shown.
        launcher.run("click 162 166");
        assertNotEquals(first, heroNameShown());
        while (!heroNameShown().contains("Wraith")) launcher.run("click 162 166");
        assertNotNull(ClientHeroGuiCache.get("ranger"));
        // Confirm as a human closes the screen and sets the hero. Once the player is Wraith, the
        // screen stays open and Confirm is drawn in grey.
        launcher.run("click 94 230");
        assertNull(launcher.client().field_1755);
        assertEquals("wraith", data().getHeroId());
        launcher.run("key P");
        launcher.run("click 94 230");
        assertInstanceOf(HeroSelectScreen.class, launcher.client().field_1755);
        assertTrue(frame().contains("text \"Confirm\" 73,226 #a0a0a0"));
    }

    @Test
    void theHeroViewShowsStatsAbilitiesAndATooltipOnHover() {
        // Strength 12 must appear in gold at 130,36 after 20 ticks.
        launcher.run("/dstats add strength 12");
        launcher.run("tick 20");
        launcher.run("/solsalio set ranger");
        launcher.run("key G");
        launcher.run("key O");
        assertInstanceOf(HeroViewScreen.class, launcher.client().field_1755);
        List<String> frame = frame();
        assertTrue(frame.contains("text \"hero.test.ranger\" 20,20 #ffffff"), frame.toString());
        assertTrue(frame.contains("text \"12\" 130,36 #ffd700"), frame.toString());
        // After G, the 100-tick cooldown is shown as 5, that is 100 ticks at 20 per second. The
        // mana text accepts any current value, since regeneration may already have run.
        assertTrue(frame.contains("text \"5\" 438,327 #ffffff"), frame.toString());
        assertTrue(frame.stream().anyMatch(line -> line.matches("text \"\\d+ / 40\" 447,346 #ffffff")), frame.toString());
        // Pointing at slot 0 brings up volley's tooltip, while the slot at 495 must show no line
        // containing focus.
        launcher.run("click 440 330");
        assertTrue(frame().stream().anyMatch(line -> line.contains("ability.test.volley")), frame().toString());
        launcher.run("click 495 330");
        assertFalse(frame().stream().anyMatch(line -> line.contains("\"focus\"")), frame().toString());
    }

    @Test
    void theGuideBookTurnsSpreadsAndItsContentsLinksJump() {
        launcher.run("use");
        assertInstanceOf(GuideBookScreen.class, launcher.client().field_1755);
        // Pages turn in spreads: the forward point at 365,293 moves from page 1 to 3, and forward
        // then back at 320,293 returns to 3.
        assertTrue(frame().contains("text \"1\" 142,287 #000000"));
        launcher.run("click 365 293");
        assertTrue(frame().contains("text \"3\" 142,287 #000000"));
        launcher.run("click 365 293");
        launcher.run("click 320 293");
        assertTrue(frame().contains("text \"3\" 142,287 #000000"));
        // Picks the second dark-blue text line, a contents entry. Its position is cut from between
        // the closing quote and the colour, so a line ending 60,80 #0000aa gives 60,80. Adding 2
        // to each coordinate makes the click land inside the text.
        String toc = frame().stream().filter(line -> line.startsWith("text") && line.endsWith("#0000aa")).skip(1).findFirst().orElseThrow();
        String[] tocAt = toc.substring(toc.lastIndexOf('"') + 2, toc.lastIndexOf(' ')).split(",");
        launcher.run("click " + (Integer.parseInt(tocAt[0]) + 2) + " " + (Integer.parseInt(tocAt[1]) + 2));
        // After the jump, a fill in ff5050ff must be drawn.
        assertTrue(frame().stream().anyMatch(line -> line.startsWith("fill") && line.endsWith("#ff5050ff")), frame().toString());
        // The seventh text line in either link colour must lead to page 9 when clicked.
        String link = frame().stream().filter(line -> line.startsWith("text") && line.matches(".*#(0000aa|5050ff)")).skip(6).findFirst().orElseThrow();
        String[] at = link.substring(link.lastIndexOf('"') + 2, link.lastIndexOf(' ')).split(",");
        launcher.run("click " + (Integer.parseInt(at[0]) + 2) + " " + (Integer.parseInt(at[1]) + 2));
        assertTrue(frame().contains("text \"9\" 142,287 #000000"), frame().toString());
    }

    @Test
    void theHudShowsSlotsCooldownsLocksNoManaAndTheManaBar() {
        launcher.run("/solsalio set ranger");
        launcher.run("key G");
        data().setCurrentMana(3);
        launcher.run("/effect give @s minecraft:slowness 10");
        launcher.run("tick");
        List<String> hud = frame();
        // Slot 0 shows 5 for its cooldown beside its key label G, and with 3 mana a slot is
        // covered by the aa4060ff fill. Slowness locks the slot at 487, and the mana bar reads 3 /
        // 40. Stun then locks four slots.
        assertTrue(hud.contains("text \"5\" 420,327 #ffffff"), hud.toString());
        assertTrue(hud.contains("text \"G\" 416,325 #ffffff"), hud.toString());
        assertTrue(hud.contains("fill 433,324 449,340 #aa4060ff"), hud.toString());
        assertTrue(hud.contains("texture solsalio:textures/gui/abilities/locked.png 487,324 16x16"), hud.toString());
        assertTrue(hud.contains("text \"3 / 40\" 441,346 #ffffff"), hud.toString());
        launcher.run("/effect give @s meldadex:stun 10");
        assertEquals(4, frame().stream().filter(line -> line.contains("locked.png")).count());
    }

    @Test
    void afterARespawnTheClientDrawsOnePlayerAndFollowsItsHero() {
        launcher.run("/solsalio set ranger");
        launcher.run("/truedamage @s 100");
        launcher.run("respawn");
        launcher.run("tick 120");
        List<String> frame = frame();
        // After respawn and 120 ticks, exactly one player model is drawn, mana reads full, and the
        // client's copy still names ranger.
        assertEquals(1, frame.stream().filter(line -> line.equals("player Player")).count(), frame.toString());
        assertTrue(frame.contains("text \"40 / 40\" 438,346 #ffffff"), frame.toString());
        assertEquals("ranger", SolsalioComponents.PLAYER_DATA.get(launcher.client().field_1724).getHeroId());
    }

    @Test
    void clientReceiversAndDisconnect() {
        launcher.run("join Bob");
        class_3222 bob = launcher.server().method_3760().method_14566("Bob");
        // sendHero tells the main player's client that Bob is wraith. The empty command gives the
        // client a step to handle the packet before the check.
        SolsalioNetworking.sendHero(launcher.player(), bob, "wraith");
        launcher.run("");
        assertEquals("wraith", SolsalioComponents.PLAYER_DATA.get(launcher.client().field_1687.method_8469(bob.method_5628())).getHeroId());
        class_2540 buf = PacketByteBufs.create();
        // A hand-built hero sync packet holds a JSON object of id to hero, written with a length
        // limit of 1000000. It must make solo readable from HeroRegistry.
        buf.method_10788("{\"solo\": {\"name\": \"Solo\", \"abilities\": []}}", 1000000);
        ServerPlayNetworking.send(launcher.player(), SolsalioNetworking.SYNC_HEROES, buf);
        launcher.run("");
        assertEquals("Solo", HeroRegistry.get("solo").name());
        launcher.run("/solsalio set ranger");
        // Stopping the launcher resets the client's copy of the player to human.
        launcher.stop();
        assertEquals("human", SolsalioComponents.PLAYER_DATA.get(launcher.client().field_1724).getHeroId());
    }

    @Test
    void elytraHeroesGetTheirWingsInsteadOfVanillasAndGlideWhenJumpingInTheAir() {
        // An item in inventory slot 38 makes the vanilla elytra model draw. After switching to
        // Wraith only one class_563 model line remains.
        launcher.player().method_31548().method_5447(38, new class_1799(class_1802.field_8833));
        launcher.run("tick");
        assertTrue(frame().contains("  model class_563 minecraft:textures/entity/elytra.png color 1.00,1.00,1.00,1.00"));
        launcher.run("/solsalio set wraith");
        List<String> frame = frame();
        assertEquals(1, frame.stream().filter(line -> line.contains("class_563")).count(), frame.toString());
        launcher.run("/tp @s 0.5 80 0.5");
        // The item is removed at height 80, so pressing space must start gliding without it.
        launcher.player().method_31548().method_5447(38, class_1799.field_8037);
        launcher.run("key SPACE");
        launcher.run("tick");
        assertTrue(launcher.player().method_6128());
    }

    @Test
    void thePlayerModelTakesTheEffectColourOrTheHeroColour() {
        launcher.run("/effect give @s meldadex:immortality 10");
        // Under the immortality effect, the player model is tinted 0.5 in every channel.
        assertTrue(frame().contains("  model class_591 minecraft:textures/entity/player/wide/steve.png color 0.50,0.50,0.50,0.50"));
    }
}
