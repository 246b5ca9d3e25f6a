/*
 * Checks that hero passives fire on their events: joining, respawning, attacking, taking magic or
 * fall damage, and a blow that would kill. damage() builds a damage source of a named type with
 * the other two arguments null. This lets a test hit the player directly through method_5643
 * without a command.
 */
package com.solsalio.api.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solsalio.TestWorld;
import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;
import host.Launcher;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1452;
import net.minecraft.class_3222;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PassiveHandlerTest {
    @TempDir
    Path world;
    private final List<String> out = new ArrayList<>();
    private Launcher launcher;

    @BeforeEach
    void start() {
        launcher = TestWorld.start(world, out);
    }

    private SolsalioPlayerComponent data() {
        return SolsalioComponents.PLAYER_DATA.get(launcher.player());
    }

    private class_1282 damage(class_1309 target, String type) {
        return target.method_48923().host$of(type, null, null);
    }

    @Test
    void passivesRunOnJoinAndOnRespawnWithManaAndStatsRestored() {
        launcher.run("join Bob");
        launcher.run("/execute as Bob run solsalio set ranger");
        // The focused tag is removed before Bob leaves, so its return after rejoining shows the
        // passive ran again on join.
        launcher.run("/tag Bob remove focused");
        class_3222 bob = launcher.server().method_3760().method_14566("Bob");
        launcher.server().method_3760().method_14611(bob);
        launcher.run("join Bob");
        assertTrue(launcher.server().method_3760().method_14566("Bob").method_5752().contains("focused"));

        launcher.run("/solsalio set ranger");
        // Mana is lowered to 3 before dying, so the 40 after respawn shows it was refilled to
        // Ranger's maximum.
        data().setCurrentMana(3);
        launcher.run("/truedamage @s 100");
        launcher.run("respawn");
        assertEquals(30F, launcher.player().method_6063());
        assertEquals(40, data().getCurrentMana());
        assertTrue(launcher.player().method_6059(class_1294.field_5905));
    }

    @Test
    void anAttackRunsTheAttackPassiveAsTheTargetAndCrits() {
        launcher.run("/solsalio set wraith");
        class_1452 pig = TestWorld.pig(launcher, 3.5);
        // After one attack by entity id, the last listed entity must sit at the pig's z of 3.5 and
        // the pig must carry an effect. Mana must read 95, slot 0 must hold a 20-tick cooldown and
        // index 100, outside Wraith's four slots, must hold 40.
        launcher.run("attack " + pig.method_5628());
        List<class_1297> entities = launcher.server().method_30002().host$entities();
        assertEquals(3.5, entities.get(entities.size() - 1).method_23321());
        assertTrue(pig.method_6059(class_1294.field_5912));
        assertEquals(95, data().getCurrentMana());
        assertEquals(20, data().getCooldown(0));
        assertEquals(8F, pig.method_6032());
        assertEquals(40, data().getCooldown(100));
    }

    @Test
    void elytraHeroesGlideWithoutAnElytraAndTakeNoFallDamage() {
        assertFalse(launcher.player().method_23668());
        // With no hero, fall damage still hurts. Wraith must then glide and ignore both fall and
        // wall-impact damage. The 20 ticks let the hurt cooldown from the first hit pass, so a
        // false result means immunity rather than that cooldown.
        assertTrue(launcher.player().method_5643(damage(launcher.player(), "fall"), 2));
        launcher.run("/solsalio set wraith");
        assertTrue(launcher.player().method_23668());
        assertTrue(launcher.player().method_6128());
        launcher.run("tick 20");
        assertFalse(launcher.player().method_5643(damage(launcher.player(), "fall"), 2));
        assertFalse(launcher.player().method_5643(damage(launcher.player(), "fly_into_wall"), 2));
    }

    @Test
    void magicResistanceHalvesMagicDamageOnly() {
        launcher.run("/solsalio set ranger");
        // Magic damage of 10 removes only 5, leaving 15. After the hurt cooldown has passed,
        // generic damage of 4 is expected to shrink only by the factor 23/25, about 3.68 lost, so
        // the halving applies to magic alone.
        launcher.player().method_5643(damage(launcher.player(), "magic"), 10);
        assertEquals(15F, launcher.player().method_6032());
        launcher.run("tick 20");
        launcher.player().method_5643(damage(launcher.player(), "generic"), 4);
        assertEquals(15F - 4F * 23 / 25, launcher.player().method_6032(), 1e-4);
    }

    @Test
    void aLethalHitReincarnatesOncePerCooldown() {
        launcher.run("/solsalio set wraith");
        // The first lethal hit leaves 1 health, charges mana down to 50 and starts a 600-tick
        // cooldown on slot 3. The second hit, 20 ticks later, kills because that cooldown is still
        // running.
        launcher.run("/truedamage @s 100");
        assertEquals(1F, launcher.player().method_6032());
        assertEquals(50, data().getCurrentMana());
        assertEquals(600, data().getCooldown(3));
        assertTrue(launcher.player().method_6059(class_1294.field_5924));
        launcher.run("tick 20");
        launcher.run("/truedamage @s 100");
        assertTrue(launcher.player().method_29504());
    }
}
