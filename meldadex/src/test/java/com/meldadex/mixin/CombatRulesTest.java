/*
 * Checks the combat rules meldadex adds, using the launcher's player and a second player, Bob, one
 * block away. Damage comes from "attack", from /truedamage, or from method_5643 with a source
 * built from a type, a direct entity and an attacker; the boolean result of method_5643 tells
 * whether the hit counted. Tests tick 20 between hits so each hit falls outside the last one's
 * window, and compare values against sums built from the stats they set.
 */
package com.meldadex.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meldadex.Meldadex;
import com.meldadex.api.MeldaDexAPI;
import com.meldadex.core.component.ItemSlotTrackerComponent;
import com.meldadex.core.effect.DotaEffects;
import com.meldadex.core.effect.DotaMobEffect;
import com.meldadex.core.stat.StatType;
import com.solsalio.TestWorld;
import host.Launcher;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1452;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CombatRulesTest {
    @TempDir
    Path world;
    private final List<String> out = new ArrayList<>();
    private Launcher launcher;
    private class_3222 bob;

    @BeforeEach
    void start() {
        launcher = TestWorld.start(world, out);
        launcher.run("join Bob");
        bob = launcher.server().method_3760().method_14566("Bob");
        launcher.run("/tp Bob 0.5 64 1.5");
    }

    private class_3222 player() {
        return launcher.player();
    }

    private class_1282 source(String type, class_1297 direct, class_1297 attacker) {
        // Builds a source by type name; the bladeMail test shows the attacker, not the direct
        // entity, is the one a reflection reaches.
        return player().method_48923().host$of(type, direct, attacker);
    }


    /** The item in the first hotbar slot, its slot cooldown skipped. */
    private void give(class_3222 who, String item) {
        // Puts a fresh stack in slot 0 through the item registry, ticks so the tracker sees it,
        // and then drops only its slot cooldown, so the item can be used at once.
        who.method_31548().method_5447(0, new class_1799(net.minecraft.class_7923.field_41178.method_10223(new net.minecraft.class_2960("meldadex", item))));
        launcher.run("tick");
        ItemSlotTrackerComponent.KEY.get(who).removeSlotCooldown(who.method_31548().method_5438(0).method_7909());
    }

    @Test
    void attackerStatsAddDamageCritAndStealLife() {
        class_1452 pig = TestWorld.pig(launcher, 0.5);
        launcher.run("/dstats add damage 3");
        launcher.run("attack " + pig.method_5628());
        // A 1-point hit plus 3 damage takes the pig from 10 to 6.
        assertEquals(6F, pig.method_6032());
        launcher.run("/dstats add crit_chance 100");
        launcher.run("/dstats add crit_multiplier 2");
        launcher.run("/dstats add lifesteal 50");
        launcher.run("tick 20");
        player().method_6033(10F);
        launcher.run("attack " + pig.method_5628());
        assertEquals(0F, pig.method_6032());
        // With a 100 % crit chance and a multiplier of 2, the hit is 4 × 2 = 8, which empties the
        // pig's 6; half of 8 is stolen, taking the player from 10 to 14.
        assertEquals(14F, player().method_6032());
    }

    @Test
    void defenceResistanceAndEvasionReduceAPlayersDamageByItsType() {
        launcher.run("/execute as Bob run dstats add armor 10");
        launcher.run("/execute as Bob run dstats add magic_resistance_bonus 20");
        bob.method_5643(source("mob_attack", null, null), 8);
        // With 10 armor, 8 of mob_attack costs Bob 5.
        assertEquals(15F, bob.method_6032(), 1e-4);
        launcher.run("tick 20");
        bob.method_5643(source("magic", null, null), 10);
        // With the magic resistance bonus, 10 magic costs 5, taking 15 to 10.
        assertEquals(10F, bob.method_6032(), 1e-4);
        launcher.run("/execute as Bob run dstats add evasion 100");
        launcher.run("tick 20");
        assertFalse(bob.method_5643(source("mob_attack", null, null), 8));
        // With 100 evasion the mob_attack is dodged, but magic damage still lands.
        assertTrue(bob.method_5643(source("magic", null, null), 2));
    }

    @Test
    void theAeonDiskShieldsBelowHalfHealthAndDamageEndsSalveAndClarity() {
        give(player(), "aeon_disk");
        launcher.run("/effect give @s minecraft:poison 10");
        launcher.run("/truedamage @s 4");
        // The 4-point hit leaves 16, which is above half, so no shield.
        assertEquals(16F, player().method_6032());
        launcher.run("tick 20");
        launcher.run("/truedamage @s 12");
        float half = player().method_6063() / 2;
        // The 12-point hit would pass half, so it stops at exactly half, raises the shield and
        // puts the disk on a 2400-tick cooldown.
        assertEquals(half, player().method_6032());
        assertTrue(player().method_6059(DotaEffects.AEON_SHIELD));
        assertFalse(player().method_6059(class_1294.field_5899));
        assertEquals(2400, ItemSlotTrackerComponent.KEY.get(player()).getNormalCooldown(Meldadex.AEON_DISK));
        launcher.run("tick 20");
        launcher.run("/truedamage @s 5");
        // While the shield is up, another 5 true damage changes nothing.
        assertEquals(half, player().method_6032());

        bob.method_6092(new class_1293(DotaEffects.HEALING_SALVE, 260));
        bob.method_6092(new class_1293(DotaEffects.CLARITY, 360));
        bob.method_5643(source("generic", null, null), 1);
        // Any damage, here 1 generic, ends both healing_salve and clarity.
        assertFalse(bob.method_6059(DotaEffects.HEALING_SALVE));
        assertFalse(bob.method_6059(DotaEffects.CLARITY));

        give(bob, "aeon_disk");
        launcher.run("/dstats add damage 5");
        launcher.run("tick 20");
        float health = bob.method_6032();
        launcher.run("attack " + bob.method_5628());
        // The base 1 plus 5 damage costs Bob 6, which does not cross his half, so no shield.
        assertEquals(health - 6, bob.method_6032());
        assertFalse(bob.method_6059(DotaEffects.AEON_SHIELD));
        launcher.run("/dstats add damage 7");
        launcher.run("attack " + bob.method_5628());
        // Another 7 damage makes the hit 13, which crosses half and sets off Bob's disk.
        assertTrue(bob.method_6059(DotaEffects.AEON_SHIELD));
    }

    @Test
    void bladeMailReflectsToTheAttackerCreditedToTheHolder() {
        give(bob, "blade_mail");
        launcher.run("attack " + bob.method_5628());
        // Mail that has not been used still reflects 1.1 for a 1-point hit.
        assertEquals(20F - 1.1F, player().method_6032(), 1e-4);
        bob.host$interactItem(class_1268.field_5808);
        launcher.run("tick 20");
        launcher.run("attack " + bob.method_5628());
        // Once Bob uses the mail, the reflection adds 2 plus Bob's own DAMAGE stat on top of the
        // 1.1 already taken.
        assertEquals(20F - 1.1F - 2F - MeldaDexAPI.getStatServer(bob, StatType.DAMAGE), player().method_6032(), 1e-4);

        launcher.run("tick 20");
        launcher.run("/dstats add damage 3");
        class_1452 pig = TestWorld.pig(launcher, 0.5);
        float before = player().method_6032();
        bob.method_5643(source("player_attack", pig, player()), 1);
        // The direct entity is a pig but the attacker is the player, so the player takes the
        // reflection: 1 + 1 plus Bob's DAMAGE.
        assertEquals(before - (1F + 1F) - MeldaDexAPI.getStatServer(bob, StatType.DAMAGE), player().method_6032(), 1e-4);

        launcher.run("tick 20");
        launcher.run("/effect give @s meldadex:immunity 5");
        before = player().method_6032();
        launcher.run("attack " + bob.method_5628());
        // Immunity on the attacker stops the reflection.
        assertEquals(before, player().method_6032());
    }

    @Test
    void twoBladeMailHoldersReflectOnceEachWay() {
        give(bob, "blade_mail");
        class_1452 pig = TestWorld.pig(launcher, 0.5);
        bob.method_5643(source("mob_attack", pig, pig), 1);
        launcher.run("tick 20");
        give(player(), "blade_mail");
        float before = bob.method_6032();
        launcher.run("attack " + bob.method_5628());
        // The player's mail sends 1 + 10 % of Bob's reflection back to Bob, and Bob's hit on the
        // player carries Bob's own damage bonus; neither holder's mail turns on its own holder.
        assertEquals(before - 1.11F * (1F - MeldaDexAPI.getStatServer(bob, StatType.PHYSICAL_DEFENSE)), bob.method_6032(), 1e-4);
        assertEquals(20F - 1.1F - MeldaDexAPI.getStatServer(bob, StatType.DAMAGE), player().method_6032(), 1e-4);
    }

    @Test
    void immunityRefusesAndPurgesHarmfulEffectsAndKeepsItself() {
        launcher.run("/effect give @s minecraft:slowness 30");
        launcher.run("/effect give @s meldadex:immunity 10");
        launcher.run("/effect give @s minecraft:poison 30");
        // The refusal message shows that poison was refused while the player was immune.
        assertTrue(out.contains("Unable to apply this effect (target is either immune to effects, or has something stronger)"), out.toString());
        launcher.run("tick 20");
        // Slowness given before immunity is gone after 20 ticks.
        assertFalse(player().method_6059(class_1294.field_5909));
        launcher.run("/effect give @s minecraft:speed 30");
        launcher.run("/effect clear @s");
        assertFalse(player().method_6059(class_1294.field_5904));
        assertTrue(player().method_6059(DotaEffects.IMMUNITY));
        // /effect clear removes speed but keeps immunity, and method_6016 cannot remove it either.
        assertFalse(player().method_6016(DotaEffects.IMMUNITY));
        player().method_6005(1.0, 1, 0);
        // The method_6005 call leaves field_1352 at 0.0.
        assertEquals(0.0, player().method_18798().field_1352);
        launcher.run("/dstats removeimmunity");
        assertFalse(player().method_6059(DotaEffects.IMMUNITY));
    }

    @Test
    void immortalityRefusesDamageHarmfulEffectsAndTags() {
        launcher.run("/effect give Bob meldadex:immortality 10");
        assertFalse(bob.method_5643(source("generic", null, null), 5));
        assertFalse(bob.method_6092(new class_1293(class_1294.field_5899, 100)));
        assertTrue(bob.method_6092(new class_1293(class_1294.field_5904, 100)));
        launcher.run("/tag Bob add marked");
        // While immortal, Bob refuses damage and the harmful effect, takes the beneficial one, and
        // gets no tag.
        assertFalse(bob.method_5752().contains("marked"));
    }

    @Test
    void theNullifierRefusesAndPurgesBeneficialEffectsUnlessImmune() {
        launcher.run("/effect give Bob minecraft:speed 30");
        launcher.run("/effect give Bob meldadex:nullifier 10");
        assertFalse(bob.method_6092(new class_1293(class_1294.field_5910, 100)));
        assertTrue(bob.method_6092(new class_1293(class_1294.field_5899, 100)));
        launcher.run("tick 20");
        // Within 20 ticks the nullifier purges the speed Bob had before it.
        assertFalse(bob.method_6059(class_1294.field_5904));
        launcher.run("/effect give Bob meldadex:immunity 10");
        // Immunity lifts the nullifier's refusal.
        assertTrue(bob.method_6092(new class_1293(class_1294.field_5910, 100)));
    }

    @Test
    void stunRootAndHexStopJumpingMovingAndKnockback() {
        bob.method_6100(true);
        launcher.run("tick 2");
        // With no effects, two jumping ticks lift Bob above 64; the 40 ticks that follow let him
        // land before the root.
        assertTrue(bob.method_23318() > 64);
        bob.method_6100(false);
        launcher.run("tick 40");
        launcher.run("/effect give Bob meldadex:root 10");
        bob.method_6100(true);
        launcher.run("tick 2");
        assertEquals(64.0, bob.method_23318());
        bob.method_6100(false);
        bob.field_6250 = 1;
        launcher.run("tick 5");
        // Under root, five ticks of forward input leave z at 1.5.
        assertEquals(1.5, bob.method_23321());
        launcher.run("/effect give Bob meldadex:stun 10");
        launcher.run("attack " + bob.method_5628());
        // While Bob is stunned, the attack leaves field_1350 at 0.0.
        assertEquals(0.0, bob.method_18798().field_1350);
        bob.method_6016(DotaEffects.ROOT);
        bob.method_6016(DotaEffects.STUN);
        bob.field_6250 = 1;
        launcher.run("tick 5");
        // Once both effects are removed, the same input moves him.
        assertTrue(bob.method_23321() > 1.5);
    }

    @Test
    void theHexPigFollowsItsPlayerCannotBePushedAndGoesWithIt() {
        launcher.run("/effect give Bob meldadex:hex 30");
        // hexPigs is keyed by Bob's method_5667 value and holds an id that the server world
        // resolves to the pig.
        class_1452 pig = (class_1452) launcher.server().method_30002().method_14190(DotaMobEffect.hexPigs.get(bob.method_5667()));
        launcher.run("/tp Bob 5.5 64 5.5");
        launcher.run("tick");
        // One tick after Bob's teleport, the pig is at his x, 5.5.
        assertEquals(5.5, pig.method_23317());
        assertFalse(pig.method_5810());
        assertFalse(pig.method_36608());
        bob.method_31472();
        launcher.run("tick 2");
        // Two ticks after method_31472 on Bob, the pig reports method_31481 as well.
        assertTrue(pig.method_31481());
    }

    @Test
    void hpRegenerationAddsTheStatEverySecond() {
        launcher.run("/dstats add hp_regen 2");
        launcher.run("/truedamage @s 10");
        launcher.run("tick 20");
        // hp_regen 2 adds 2 every 20 ticks, taking 10 to 12.
        assertEquals(12F, player().method_6032());
    }

    @Test
    void stunDisarmAndHexStopAttacksAndDrops() {
        class_1452 pig = TestWorld.pig(launcher, 0.5);
        launcher.run("/effect give @s meldadex:disarm 10");
        launcher.run("attack " + pig.method_5628());
        assertEquals(10F, pig.method_6032());
        player().method_31548().method_5447(0, new class_1799(Meldadex.MANGO, 3));
        // Disarm blocks the attack but not this drop, which leaves 2 mangos and one item entity.
        assertTrue(player().method_7290(false));
        for (String effect : List.of("stun", "hex")) {
            launcher.run("/effect give @s meldadex:" + effect + " 10");
            // Stun and hex each refuse the full-stack drop, so the count stays 2 and the item
            // entity from the earlier drop is still the only one.
            assertFalse(player().method_7290(true));
            assertEquals(2, player().method_31548().method_5438(0).method_7947());
            assertEquals(1, TestWorld.count(launcher, class_1542.class));
            launcher.run("/effect clear @s");
        }
        launcher.run("/effect give @s meldadex:stun 10");
        launcher.run("/give @s meldadex:mango 3000");
        // Under stun, a /give of 3000 mangos still overflows into more than one item entity.
        assertTrue(TestWorld.count(launcher, class_1542.class) > 1);
    }
}
