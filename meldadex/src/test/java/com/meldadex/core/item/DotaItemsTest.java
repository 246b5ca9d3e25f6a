/*
 * Checks each meldadex item on the server. A test puts the item in the first hotbar slot, waits
 * out its slot cooldown, and triggers it with "use" or "attack". It then reads effects, mana,
 * blocks, positions and the cooldowns kept in ItemSlotTrackerComponent. Cooldowns are counted in
 * ticks, so 1800 is 90 seconds. The slot cooldown starts when an item enters the hotbar and blocks
 * use, while the normal cooldown starts on use. The last test counts meldadex ids per registry and
 * lists the entries of the creative tab.
 */
package com.meldadex.core.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meldadex.Meldadex;
import com.meldadex.core.component.ItemSlotTrackerComponent;
import com.meldadex.core.effect.DotaEffects;
import com.meldadex.core.item.projectile.NullifierProjectile;
import com.solsalio.TestWorld;
import com.solsalio.api.ManaAPI;
import com.solsalio.api.component.SolsalioComponents;
import host.Launcher;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1452;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DotaItemsTest {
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

    private ItemSlotTrackerComponent tracker() {
        return ItemSlotTrackerComponent.KEY.get(player());
    }

    /** The item alone in the hotbar's first slot, its slot cooldown run out. */
    private void hold(String item, int count) {
        player().method_31548().method_5448();
        launcher.run("/give @s meldadex:" + item + " " + count);
        // 200 ticks outlast the 199-tick slot cooldown that is left one tick after a give.
        launcher.run("tick 200");
    }


    @Test
    void blackKingBarCleansesGrantsImmunityAndThenCoolsDown() {
        hold("black_king_bar", 1);
        launcher.run("/effect give @s minecraft:slowness 30 0");
        launcher.run("use");
        assertFalse(player().method_6059(class_1294.field_5909));
        assertEquals(180, player().method_6112(DotaEffects.IMMUNITY).method_5584());
        // Mana drops from 5 to 3 on use; the second use is blocked by the 1800-tick cooldown and
        // leaves mana at 3.
        assertEquals(3, ManaAPI.getCurrentMana(player()));
        assertEquals(1800, tracker().getNormalCooldown(Meldadex.BLACK_KING_BAR));
        launcher.run("use");
        assertEquals(3, ManaAPI.getCurrentMana(player()));
    }

    @Test
    void refresherOrbClearsOtherItemAndAbilityCooldowns() {
        launcher.run("/solsalio set ranger");
        hold("refresher_orb", 1);
        // One item cooldown and one ranger ability cooldown are set first, so the orb has
        // something to clear.
        tracker().setNormalCooldown(Meldadex.BLACK_KING_BAR, 500);
        SolsalioComponents.PLAYER_DATA.get(player()).setCooldown(0, 100);
        launcher.run("use");
        assertEquals(0, tracker().getNormalCooldown(Meldadex.BLACK_KING_BAR));
        assertEquals(0, SolsalioComponents.PLAYER_DATA.get(player()).getCooldown(0));
        // 33 mana is left after the orb's cost in the ranger class, and the orb itself then has a
        // 4000-tick cooldown.
        assertEquals(33, ManaAPI.getCurrentMana(player()));
        assertEquals(4000, tracker().getNormalCooldown(Meldadex.REFRESHER_ORB));
    }

    @Test
    void theNullifierBoltFliesLevelAndNullifiesItsTarget() {
        hold("nullifier", 1);
        class_1452 pig = TestWorld.pig(launcher, 8.5);
        launcher.run("use");
        assertEquals(240, tracker().getNormalCooldown(Meldadex.NULLIFIER));
        NullifierProjectile bolt = launcher.server().method_30002().host$entities().stream()
                .filter(NullifierProjectile.class::isInstance).map(NullifierProjectile.class::cast).findFirst().orElseThrow();
        assertEquals(Meldadex.NULLIFIER_PROJECTILE, bolt.method_5864());
        double dy = bolt.method_18798().field_1351;
        launcher.run("tick 3");
        // Each tick only multiplies the vertical speed by 0.99, with nothing added for gravity, so
        // after three ticks it is dy × 0.99³.
        assertEquals(dy * Math.pow(0.99, 3), bolt.method_18798().field_1351, 1e-6);
        launcher.run("tick 30");
        // 30 more ticks let the bolt reach the pig 8.5 blocks away, give it the nullifier effect,
        // and end with the bolt removed.
        assertTrue(pig.method_6059(DotaEffects.NULLIFIER));
        assertTrue(bolt.method_31481());
    }

    @Test
    void bladeMailIsActiveForFiveSeconds() {
        hold("blade_mail", 1);
        launcher.run("use");
        assertTrue(out.contains("[action bar] Blade Mail activated"), out.toString());
        assertTrue(BladeMailItem.isActive(player().method_6047(), player().method_37908()));
        assertEquals(4, ManaAPI.getCurrentMana(player()));
        launcher.run("tick 100");
        // 100 ticks are the five seconds after which BladeMailItem.isActive turns false.
        assertFalse(BladeMailItem.isActive(player().method_6047(), player().method_37908()));
    }

    @Test
    void consumablesHealAndRestoreMana() {
        hold("healing_salve", 3);
        launcher.run("/truedamage @s 10");
        launcher.run("use");
        assertEquals(2, player().method_6047().method_7947());
        launcher.run("tick 20");
        // 20 ticks at 20 × 0.0035 = 0.07 each add 1.4, which takes 10 to 11.4.
        assertEquals(10F + 20 * 20 * 0.0035F, player().method_6032(), 1e-3);

        hold("mango", 1);
        ManaAPI.setCurrentMana(player(), 0);
        launcher.run("use");
        assertEquals(3, ManaAPI.getCurrentMana(player()));
        // The single mango is eaten, so mana goes from 0 to 3 and the hand is empty.
        assertTrue(player().method_6047().method_7960());

        launcher.run("/solsalio set ranger");
        hold("clarity", 1);
        ManaAPI.setCurrentMana(player(), 0);
        launcher.run("use");
        launcher.run("tick 60");
        // With the ranger class set, 60 ticks of clarity bring mana from 0 to 10.
        assertEquals(10, ManaAPI.getCurrentMana(player()));
    }

    @Test
    void tangoEatsALogOrIsSharedWithThePlayerAhead() {
        hold("tango", 2);
        launcher.run("/setblock 0 65 2 minecraft:oak_log");
        launcher.run("use");
        assertTrue(launcher.server().method_30002().method_8320(new class_2338(0, 65, 2)).method_26215());
        assertEquals(240, player().method_6112(DotaEffects.TANGO_HEAL).method_5584());
        // The oak log at 0 65 2 is eaten and turns to air, 240 ticks of tango_heal are given, and
        // one of the two tangos is used.
        assertEquals(1, player().method_6047().method_7947());

        launcher.run("join Bob");
        launcher.run("/tp Bob 0.5 64 2.5");
        player().method_5660(true);
        launcher.run("use");
        class_3222 bob = launcher.server().method_3760().method_14566("Bob");
        // With Bob standing ahead at 2.5, the second tango goes to his slot 1 as TANGO_SHARED
        // instead of being eaten.
        assertTrue(bob.method_31548().method_5438(1).method_31574(Meldadex.TANGO_SHARED));
        assertTrue(player().method_6047().method_7960());
    }

    @Test
    void anIronBranchIsPlantedOnGroundOnly() {
        hold("iron_branch", 1);
        launcher.run("/setblock 0 65 2 minecraft:grass_block");
        launcher.run("use");
        // With the grass block at 0 65 2, nothing is planted at 0 65 1 in front of it.
        assertTrue(launcher.server().method_30002().method_8320(new class_2338(0, 65, 1)).method_26215());
        launcher.run("/tp @s 0.5 64 0.5 0 90");
        launcher.run("use");
        // Looking straight down (pitch 90), the branch is planted at 0 64 0 as IRON_BRANCH_BLOCK,
        // and the stack is used up.
        assertTrue(launcher.server().method_30002().method_8320(new class_2338(0, 64, 0)).method_27852(Meldadex.IRON_BRANCH_BLOCK));
        assertTrue(player().method_6047().method_7960());
    }

    @Test
    void battleFuryCleavesTheEntitiesNextToItsTarget() {
        hold("battle_fury", 1);
        class_1452 target = TestWorld.pig(launcher, 2.5);
        class_1452 beside = TestWorld.pig(launcher, 3.5);
        launcher.run("attack " + target.method_5628());
        assertEquals(2F, target.method_6032());
        // The target takes 8 (10 → 2), and the pig beside it takes 80 % of that: 10 − 6.4 = 3.6.
        assertEquals(10F - 8F * 0.8F, beside.method_6032(), 1e-4);
    }

    @Test
    void theTownPortalScrollTakesThePlayerToTheSpawnAndIsUsedUp() {
        hold("town_portal_scroll", 1);
        launcher.run("/tp @s 20 64 -7");
        launcher.run("use");
        // From 20, −7 the player lands at 0.5, 0.5, and the scroll is used up.
        assertEquals(0.5, player().method_23317());
        assertEquals(0.5, player().method_23321());
        assertTrue(player().method_6047().method_7960());
    }

    @Test
    void octarineCoreCutsCooldownsAndAeonDiskAddsManaAndHealth() {
        player().method_31548().method_5448();
        launcher.run("/give @s meldadex:black_king_bar");
        launcher.run("/give @s meldadex:octarine_core");
        launcher.run("/give @s meldadex:aeon_disk");
        // 240 ticks outlast the slot cooldowns of all three items, so the core's and the disk's
        // bonuses apply.
        launcher.run("tick 240");
        assertEquals(9, ManaAPI.getMaxMana(player()));
        assertEquals(26.5F, player().method_6063());
        launcher.run("use");
        // The core cuts the black_king_bar's 1800 by a quarter, to 1350.
        assertEquals(1350, tracker().getNormalCooldown(Meldadex.BLACK_KING_BAR));
    }

    @Test
    void slotAndNormalCooldownsCountOnlyWhileTheItemIsInTheHotbar() {
        player().method_31548().method_5448();
        launcher.run("tick");
        launcher.run("/give @s meldadex:black_king_bar");
        launcher.run("tick");
        // One tick after the give, 199 ticks of slot cooldown remain, so the use below is refused
        // and mana stays at 5.
        assertEquals(199, tracker().getSlotCooldown(Meldadex.BLACK_KING_BAR));
        launcher.run("use");
        assertEquals(5, ManaAPI.getCurrentMana(player()));
        launcher.run("tick 199");
        launcher.run("use");
        // After 199 more ticks the slot cooldown is over, the use goes through, and the normal
        // cooldown is 1800.
        assertEquals(1800, tracker().getNormalCooldown(Meldadex.BLACK_KING_BAR));
        // Slot 20 lies outside the hotbar; moving the bar there and emptying slot 0 takes it out
        // of the hotbar.
        player().method_31548().method_5447(20, player().method_31548().method_5438(0));
        player().method_31548().method_5447(0, net.minecraft.class_1799.field_8037);
        launcher.run("tick 100");
        // After 100 ticks out of the hotbar, the normal cooldown has not moved from 1800 and the
        // slot cooldown is 0.
        assertEquals(1800, tracker().getNormalCooldown(Meldadex.BLACK_KING_BAR));
        assertEquals(0, tracker().getSlotCooldown(Meldadex.BLACK_KING_BAR));
        player().method_31548().method_5447(0, player().method_31548().method_5438(20));
        launcher.run("tick");
        // Back in the hotbar, one tick restarts the slot cooldown at 199 and counts the normal
        // cooldown down to 1799.
        assertEquals(199, tracker().getSlotCooldown(Meldadex.BLACK_KING_BAR));
        assertEquals(1799, tracker().getNormalCooldown(Meldadex.BLACK_KING_BAR));
    }

    @Test
    void registrationAndTheCreativeTab() {
        assertEquals(14, countIds("item"));
        assertNotNull(Meldadex.NULLIFIER_PROJECTILE);
        assertEquals(Meldadex.IRON_BRANCH_BLOCK, net.minecraft.class_7923.field_41175.method_10223(new net.minecraft.class_2960("meldadex", "iron_branch_block")));
        assertEquals(13, countIds("effect"));
        assertEquals(16, countIds("sound"));
        List<class_1792> tab = Meldadex.DOTA_ITEMS_TAB.host$entries().stream().map(stack -> stack.method_7909()).toList();
        // The 21 tab entries include items from outside the meldadex namespace, such as
        // DIFFUSAL_BLADE and GUIDE_BOOK, which the meldadex-only count of 14 leaves out.
        assertEquals(21, tab.size());
        assertTrue(tab.contains(com.taltetro.TaltetroMod.DIFFUSAL_BLADE));
        assertTrue(tab.contains(com.solsalio.SolsalioLibrary.GUIDE_BOOK));
        // An unknown id resolves to class_2246.field_10124 rather than to null.
        assertEquals(class_2246.field_10124, net.minecraft.class_7923.field_41175.method_10223(new net.minecraft.class_2960("nothing")));
    }

    private static long countIds(String registry) {
        // Picks the id set by registry name; any name other than "item" or "effect", here "sound",
        // falls to field_41172.
        var ids = switch (registry) {
            case "item" -> net.minecraft.class_7923.field_41178.method_10235();
            case "effect" -> net.minecraft.class_7923.field_41174.method_10235();
            default -> net.minecraft.class_7923.field_41172.method_10235();
        };
        // Counts only the ids whose namespace is meldadex.
        return ids.stream().filter(id -> id.method_12836().equals("meldadex")).count();
    }
}
