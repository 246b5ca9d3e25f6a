/*
 * Runs /truedamage through a Launcher that collects its printed lines in out, with Bob joined
 * before each test, and reads the value method_6032 reports on Bob afterwards. The tests cover a
 * hit that ignores a resistance effect and the field_23724 attribute, a second hit inside the
 * first one's window, and each way the command refuses.
 */
package com.eldelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TrueDamageCommandTest {
    @TempDir
    Path world;
    private final List<String> out = new ArrayList<>();
    private Launcher launcher;

    @BeforeEach
    void start() {
        launcher = new Launcher(world, out::add);
        launcher.run("join Bob");
    }

    private class_3222 bob() {
        return launcher.server().method_3760().method_14566("Bob");
    }

    @Test
    void trueDamageGoesThroughResistance() {
        launcher.run("/effect give Bob minecraft:resistance 30 4");
        launcher.run("/truedamage Bob 7.5");
        assertTrue(out.contains("Нанесено 7.5 чистого урона сущности Bob"), out.toString());
        // 20 less 7.5 is 12.5, so the level-4 resistance took nothing off.
        assertEquals(12.5F, bob().method_6032());
    }

    @Test
    void otherDamageAfterATrueHitIsStillReducedByArmor() {
        bob().method_5996(class_5134.field_23724).method_6192(20);
        launcher.run("/truedamage Bob 5");
        assertEquals(15F, bob().method_6032());
        // The 20 ticks let the window after the true hit pass, so the generic hit counts in full;
        // the raised attribute cuts its 5 to 1.5, and 15 becomes 13.5.
        launcher.run("tick 20");
        bob().method_5643(bob().method_48923().host$of("generic", null, null), 5);
        assertEquals(13.5F, bob().method_6032(), 1e-4);

        launcher.run("/effect give Bob meldadex:aeon_shield 1");
        launcher.run("/truedamage Bob 5");
        launcher.run("/effect clear Bob");
        launcher.run("tick 20");
        bob().method_5643(bob().method_48923().host$of("generic", null, null), 5);
        // 13.5 less the same 1.5 gives 12, so the true hit under aeon_shield took nothing and the
        // reduction still held.
        assertEquals(12F, bob().method_6032(), 1e-4);
    }

    @Test
    void aLargerHitWithinTheInvulnerabilityWindowDealsOnlyTheExcess() {
        launcher.run("/truedamage Bob 4");
        launcher.run("/truedamage Bob 6");
        // The second hit falls inside the first one's window, so only 6 − 4 = 2 more is taken: 20
        // − 6 = 14.
        assertEquals(14F, bob().method_6032());
    }

    @Test
    void refusesBadAmountUnknownTargetMissingPermissionAndAHitThatDoesNotLand() {
        launcher.run("/truedamage Bob -1");
        assertTrue(out.contains("Float must not be less than 0.0, found -1.0"), out.toString());
        launcher.run("/truedamage Nobody 3");
        assertTrue(out.contains("No entity was found"), out.toString());
        // Bob's own command source runs the command; the 0 result and the unchanged 20 on the
        // launcher's player show it was refused for him.
        int result = launcher.server().method_3734().method_44252(bob().method_5671(), "truedamage Player 3");
        assertEquals(0, result);
        assertEquals(20F, launcher.player().method_6032());
        launcher.run("/truedamage Bob 4");
        launcher.run("/truedamage Bob 2");
        // 2 is no more than the 4 already taken in this window, so the hit does not land and the
        // value stays at 16.
        assertTrue(out.contains("Не удалось нанести урон"), out.toString());
        assertEquals(16F, bob().method_6032());
    }
}
