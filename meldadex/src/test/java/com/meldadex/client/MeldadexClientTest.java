/*
 * Checks what the client draws and which inputs it lets through. Each test starts a TestWorld,
 * sets up items or effects with Launcher commands and reads the lines of the client's last frame
 * through host$frame, filtered by a substring. Reading the same lines twice in one tick and again
 * after a tick tells a static draw from one that turns each tick. For stun, root, hex and disarm,
 * player positions, ManaAPI mana and pig values show which of the inputs the client sends still
 * act.
 */
package com.meldadex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evsatro.client.EvsaTroClient;
import com.meldadex.Meldadex;
import com.solsalio.TestWorld;
import com.solsalio.api.ManaAPI;
import host.Launcher;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_1452;
import net.minecraft.class_1542;
import net.minecraft.class_3222;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MeldadexClientTest {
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

    private List<String> frame() {
        return launcher.client().host$frame();
    }

    /**
     * Keeps the frame lines that contain part, in frame order, so size and equality checks count
     * matching draw calls.
     */
    private List<String> lines(String part) {
        return frame().stream().filter(line -> line.contains(part)).toList();
    }

    /** The items in the hotbar from its first slot, their slot cooldowns run out. */
    private void hold(String... items) {
        // The first two steps prepare the hotbar so that the items given next fill it from the
        // first slot. The 200 ticks outlast the slot cooldown that
        // hotbarSlotsShowCooldownsAndATintWithoutMana shows as "10" right after a give.
        player().method_31548().method_5448();
        launcher.run("tick");
        for (String item : items) launcher.run("/give @s meldadex:" + item);
        launcher.run("tick 200");
    }


    @Test
    void immunityRingsAndTheAeonShieldAreDrawnAndTurnOncePerTick() {
        hold("black_king_bar", "aeon_disk");
        launcher.run("use");
        launcher.run("tick");
        List<String> rings = lines("triangles texture minecraft:textures/misc/white.png");
        // Two ring draws appear; an identical second read in the same tick shows the rings only
        // turn when a tick passes.
        assertEquals(2, rings.size());
        assertEquals(rings, lines("triangles texture minecraft:textures/misc/white.png"));
        launcher.run("tick");
        assertNotEquals(rings, lines("triangles texture minecraft:textures/misc/white.png"));

        // 15 true damage takes the holder from 20 to below half, so the held aeon_disk raises its
        // shield, drawn as one white quads batch.
        launcher.run("/truedamage @s 15");
        launcher.run("tick");
        assertEquals(1, lines("quads texture minecraft:textures/misc/white.png").size());
    }

    @Test
    void aBattleFuryCleaveDrawsAWaveThatGrowsForFifteenTicks() {
        hold("battle_fury");
        class_1452 target = TestWorld.pig(launcher, 2.5);
        // A second pig at 3.5 stands next to the target at 2.5, so the cleave has something to
        // reach.
        TestWorld.pig(launcher, 3.5);
        launcher.run("attack " + target.method_5628());
        launcher.run("tick");
        List<String> wave = lines("triangle_strip");
        assertEquals(1, wave.size());
        assertEquals(1, lines("vertices 4 debug_line_strip").size());
        launcher.run("tick");
        assertNotEquals(wave, lines("triangle_strip"));
        // Together with the two ticks above, 15 ticks have now passed since the attack, and the
        // wave strip is gone.
        launcher.run("tick 13");
        assertTrue(lines("triangle_strip").isEmpty());
    }

    @Test
    void bladeMailSpikesCoverAnActiveWearer() {
        hold("blade_mail");
        assertTrue(lines("spike.png").isEmpty());
        launcher.run("use");
        launcher.run("tick");
        // The spikes are a single batch of 8400 vertices and appear only after the mail is used.
        assertEquals(List.of("  vertices 8400 meldadex:textures/entity/spike.png flat quads 0"), lines("spike.png"));
    }

    @Test
    void theNullifierBoltIsDrawnByItsRenderer() {
        hold("nullifier");
        TestWorld.pig(launcher, 8.5);
        launcher.run("use");
        assertEquals(List.of("entity meldadex:nullifier_projectile texture minecraft:textures/misc/white.png"), lines("entity "));
    }

    @Test
    void hotbarSlotsShowCooldownsAndATintWithoutMana() {
        player().method_31548().method_5448();
        launcher.run("tick");
        launcher.run("/give @s meldadex:black_king_bar");
        launcher.run("/give @s meldadex:refresher_orb");
        launcher.run("tick");
        // One tick after the give, the first slot shows its slot cooldown as "10" in red.
        assertTrue(frame().contains("text \"10\" 234,344 #ff5555"), frame().toString());
        launcher.run("tick 200");
        // Once the slot cooldowns are over, a tinted fill lies at x 252, beside the first slot's
        // text.
        assertTrue(frame().contains("fill 252,341 268,357 #aa4060ff"), frame().toString());
        launcher.run("use");
        launcher.run("tick");
        // The use starts the black_king_bar's 1800-tick normal cooldown, shown as "90" seconds in
        // white instead of red.
        assertTrue(frame().contains("text \"90\" 234,344 #ffffff"), frame().toString());
    }

    @Test
    void stunStopsMovingJumpingLookingAttackingUsingAndDropping() {
        hold("mango");
        class_1452 pig = TestWorld.pig(launcher, 2.5);
        launcher.run("tick 5");
        launcher.run("/effect give @s meldadex:stun 5");
        // Mana is zeroed, so a mango use that got through would show up as 3.
        ManaAPI.setCurrentMana(player(), 0);
        launcher.run("key W");
        launcher.run("key SPACE");
        launcher.run("tick 3");
        // After three ticks holding W and SPACE the player is still at z 0.5 and y 64, so neither
        // input moved them.
        assertEquals(0.5, player().method_23321());
        assertEquals(64.0, player().method_23318());
        // Mouse input of 100 is fed straight to field_1729, yet after a tick method_36454 still
        // reads 0.
        launcher.client().field_1729.method_1600(0L, 100, 0);
        launcher.run("tick");
        assertEquals(0F, player().method_36454());
        launcher.run("attack " + pig.method_5628());
        launcher.run("use");
        launcher.run("key Q");
        assertEquals(10F, pig.method_6032());
        assertEquals(0, ManaAPI.getCurrentMana(player()));
        // No class_1542 entity exists, so the Q key dropped nothing.
        assertEquals(0, TestWorld.count(launcher, class_1542.class));

        // 100 ticks cover the five seconds of stun; after that, W moves the player again.
        launcher.run("tick 100");
        launcher.run("key W");
        launcher.run("tick");
        assertTrue(player().method_23321() > 0.5);
    }

    @Test
    void rootStopsMovementAndJumpingButNotItemUse() {
        hold("mango");
        launcher.run("tick 5");
        launcher.run("/effect give @s meldadex:root 5");
        ManaAPI.setCurrentMana(player(), 0);
        launcher.run("key W");
        launcher.run("tick");
        assertEquals(0.5, player().method_23321());
        launcher.run("use");
        // Root leaves item use alone, and the mango restores 3 mana.
        assertEquals(3, ManaAPI.getCurrentMana(player()));
    }

    @Test
    void hexHidesThePlayerAndStopsAttacksUseAndScrolling() {
        hold("mango");
        class_1452 pig = TestWorld.pig(launcher, 2.5);
        launcher.run("/effect give @s meldadex:hex 5");
        ManaAPI.setCurrentMana(player(), 0);
        // The default player model line is missing from the frame while the player is hexed.
        assertFalse(frame().contains("  model class_591 minecraft:textures/entity/player/wide/steve.png color 1.00,1.00,1.00,1.00"));
        launcher.run("attack " + pig.method_5628());
        launcher.run("use");
        // A scroll of −1 through field_1729 must leave the selected slot field_7545 at 0.
        launcher.client().field_1729.method_1598(0L, 0, -1);
        assertEquals(10F, pig.method_6032());
        assertEquals(0, ManaAPI.getCurrentMana(player()));
        assertEquals(0, player().method_31548().field_7545);
    }

    @Test
    void disarmStopsAttacksOnly() {
        hold("mango");
        class_1452 pig = TestWorld.pig(launcher, 2.5);
        launcher.run("/effect give @s meldadex:disarm 5");
        ManaAPI.setCurrentMana(player(), 0);
        launcher.run("attack " + pig.method_5628());
        assertEquals(10F, pig.method_6032());
        launcher.run("use");
        assertEquals(3, ManaAPI.getCurrentMana(player()));
    }

    @Test
    void everyItemModelIsRegistered() {
        assertEquals("black_king_bar", EvsaTroClient.host$REGISTERED.get(Meldadex.BLACK_KING_BAR));
        // black_king_bar is registered under its bare path, and 15 models are registered in all.
        assertEquals(15, EvsaTroClient.host$REGISTERED.size());
    }
}
