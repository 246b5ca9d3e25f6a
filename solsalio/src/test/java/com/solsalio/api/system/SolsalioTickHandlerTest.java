/*
 * Checks the per-tick work: cooldowns and toggle timers count down, and mana regenerates within a
 * maximum that ManaBonusRegistry can raise. It also checks that effect passives follow their
 * conditions. The bonus providers are registered once for the class and affect only players tagged
 * test_mana.
 */
package com.solsalio.api.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solsalio.TestWorld;
import com.solsalio.api.ManaBonusRegistry;
import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;
import host.Launcher;
import java.nio.file.Path;
import java.util.ArrayList;
import net.minecraft.class_1294;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SolsalioTickHandlerTest {
    @TempDir
    Path world;
    private Launcher launcher;

    @BeforeAll
    static void bonusForTaggedPlayers() {
        ManaBonusRegistry.registerManaBonus(player -> player.method_5752().contains("test_mana") ? 10 : 0);
        ManaBonusRegistry.registerManaRegen(player -> player.method_5752().contains("test_mana") ? 20.0 : 0);
    }

    @BeforeEach
    void start() {
        launcher = TestWorld.start(world, new ArrayList<>());
    }

    private SolsalioPlayerComponent data() {
        return SolsalioComponents.PLAYER_DATA.get(launcher.player());
    }

    @Test
    void ticksCountDownCooldownsAndTogglesAndRegenerateManaUpToTheMaximum() {
        launcher.run("/solsalio set ranger");
        data().setCooldown(0, 5);
        data().setToggled(2, true);
        data().setToggleTicks(2, 3);
        data().setCurrentMana(10);
        // Three ticks take cooldown 5 down to 2 and end the 3-tick toggle. After 20 ticks in all,
        // mana has grown from 10 to 13.
        launcher.run("tick 3");
        assertEquals(2, data().getCooldown(0));
        assertFalse(data().isToggled(2));
        launcher.run("tick 17");
        assertEquals(13, data().getCurrentMana());

        launcher.run("/tag @s add test_mana");
        launcher.run("tick 10");
        // With the tag the maximum is 40 plus the bonus of 10, and 10 ticks add 10 mana. 40 more
        // ticks stop at 50. Once the tag is removed, one tick is enough to clamp mana down to 40.
        assertEquals(50, data().getMaxMana());
        assertEquals(23, data().getCurrentMana());
        launcher.run("tick 40");
        assertEquals(50, data().getCurrentMana());
        launcher.run("/tag @s remove test_mana");
        launcher.run("tick");
        assertEquals(40, data().getCurrentMana());
    }

    @Test
    void effectPassivesApplyUnderTheirConditions() {
        launcher.run("/solsalio set ranger");
        launcher.run("tick");
        assertTrue(launcher.player().method_6059(class_1294.field_5913));
        assertTrue(launcher.player().method_6059(class_1294.field_5918));
        // This effect appears only after use 0, unlike the two that appear after a single tick.
        assertFalse(launcher.player().method_6059(class_1294.field_5912));
        launcher.run("/solsalio use 0");
        launcher.run("tick");
        assertTrue(launcher.player().method_6059(class_1294.field_5912));

        launcher.run("/solsalio set wraith");
        launcher.run("tick");
        // Wraith's effect stays off at first and appears only once health is set to 10.
        assertFalse(launcher.player().method_6059(class_1294.field_5910));
        launcher.player().method_6033(10F);
        launcher.run("tick");
        assertTrue(launcher.player().method_6059(class_1294.field_5910));
    }
}
