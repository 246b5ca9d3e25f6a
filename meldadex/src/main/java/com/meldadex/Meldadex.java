/*
 * Entry point that registers the mod's effects, sounds, mana providers, cooldown-reduction source,
 * commands, creative tab, projectile type, items and block, and attaches two per-player components
 * that are copied on respawn. At runtime, work happens in end-of-server-tick handlers that loop
 * over every online player: a stat recalculation gated by a per-player counter; hotbar and offhand
 * change tracking that starts, clears and ticks item cooldowns; and an edge detector that
 * broadcasts aura and effect changes for immortality, aeon shield and immunity. The static
 * UUID-keyed collections hold each player's state from the previous tick for these detectors, and
 * the disconnect handler clears them.
 */
package com.meldadex;

import com.lorretix.item.ModItems;
import com.fenlaria.FenlariaMod;
import com.brinorex.BrinorexMod;
import com.taltetro.TaltetroMod;
import com.meldadex.command.RemoveImmunityCommand;
import com.meldadex.command.StatsCommand;
import com.meldadex.core.block.IronBranchBlock;
import com.meldadex.core.component.ItemSlotTrackerComponent;
import com.meldadex.core.component.ItemSlotTrackerComponentImpl;
import com.meldadex.core.component.PlayerStatsComponent;
import com.meldadex.core.component.PlayerStatsComponentImpl;
import com.meldadex.core.effect.DotaEffects;
import com.meldadex.core.effect.DotaMobEffect;
import com.meldadex.core.integration.EffectSync;
import com.meldadex.core.integration.ManaIntegration;
import com.meldadex.core.item.AeonDiskItem;
import com.meldadex.core.item.BattleFuryItem;
import com.meldadex.core.item.BlackKingBarItem;
import com.meldadex.core.item.BladeMailItem;
import com.meldadex.core.item.ClarityItem;
import com.meldadex.core.item.HealingSalveItem;
import com.meldadex.core.item.IDotaItem;
import com.meldadex.core.item.IronBranchItem;
import com.meldadex.core.item.MangoItem;
import com.meldadex.core.item.NullifierItem;
import com.meldadex.core.item.OctarineCoreItem;
import com.meldadex.core.item.RefresherOrbItem;
import com.meldadex.core.item.TangoItem;
import com.meldadex.core.item.TangoSharedItem;
import com.meldadex.core.item.TownPortalScrollItem;
import com.meldadex.core.item.projectile.NullifierProjectile;
import com.meldadex.core.network.AuraSyncPacket;
import com.meldadex.core.stat.DotaStatCalculator;
import com.meldadex.core.stat.StatType;
import com.meldadex.core.visual.DotaSounds;
import com.solsalio.SolsalioLibrary;
import com.solsalio.api.CooldownReductionRegistry;
import com.qualerix.LinkenMod;
import com.nortaza.Nortaza;

import dev.onyxstudios.cca.api.v3.entity.EntityComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentInitializer;
import dev.onyxstudios.cca.api.v3.entity.RespawnCopyStrategy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2390;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.joml.Vector3f;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements both the loader's main initializer and the component initializer, so game
 * registrations live in onInitialize while the per-player component factories are supplied
 * separately through registerEntityComponentFactories.
 */
public class Meldadex implements ModInitializer, EntityComponentInitializer {
    public static final String MOD_ID = "meldadex";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Tracks which items were in each player's hotbar in the previous tick
    private static final Map<UUID, Set<class_1792>> previousHotbarItems = new HashMap<>();
    // Tracks which players currently have an aura active (for sync transitions)
    private static final Set<UUID> aeonActive = new HashSet<>();
    /**
     * Like aeonActive, these hold the last state the aura-sync tick saw, so packets go out only
     * when a state flips and not on every tick. Only that tick handler and the disconnect handler
     * change their membership.
     */
    private static final Set<UUID> immunityActive = new HashSet<>();
    private static final Set<UUID> immortalityActive = new HashSet<>();

    // Items
    public static final class_1792 BLACK_KING_BAR = new BlackKingBarItem();
    /**
     * Items are built when the class loads, before onInitialize registers them; each constant must
     * stay paired with its registry id below.
     */
    public static final class_1792 OCTARINE_CORE = new OctarineCoreItem();
    public static final class_1792 REFRESHER_ORB = new RefresherOrbItem();
    public static final class_1792 AEON_DISK = new AeonDiskItem();
    public static final class_1792 NULLIFIER = new NullifierItem();
    public static final class_1792 HEALING_SALVE = new HealingSalveItem();
    public static final class_1792 CLARITY = new ClarityItem();
    public static final class_1792 MANGO = new MangoItem();
    public static final class_1792 BATTLE_FURY = new BattleFuryItem();
    public static final class_1792 IRON_BRANCH = new IronBranchItem();
    public static final class_1792 TANGO = new TangoItem();
    public static final class_1792 TANGO_SHARED = new TangoSharedItem();
    public static final class_1792 TOWN_PORTAL_SCROLL = new TownPortalScrollItem();
    public static final class_1792 BLADE_MAIL = new BladeMailItem();
    /**
     * Only the block registry receives this block in onInitialize; no matching block item is
     * registered in this class.
     */
    public static final class_2248 IRON_BRANCH_BLOCK = new IronBranchBlock();

    // Projectile
    public static class_1299<NullifierProjectile> NULLIFIER_PROJECTILE;

    // Creative tab
    public static final class_1761 DOTA_ITEMS_TAB = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(HEALING_SALVE))
            .method_47321(class_2561.method_43471("itemGroup.meldadex"))
            .method_47317((context, entries) -> {
                // Starter consumables
                entries.method_45421(HEALING_SALVE);
                entries.method_45421(CLARITY);
                entries.method_45421(MANGO);
                // Utility consumables
                entries.method_45421(TANGO);
                entries.method_45421(TOWN_PORTAL_SCROLL);
                // Support items
                entries.method_45421(IRON_BRANCH);
                entries.method_45421(BATTLE_FURY);
                // Usable items
                entries.method_45421(BLACK_KING_BAR);
                entries.method_45421(OCTARINE_CORE);
                entries.method_45421(REFRESHER_ORB);
                entries.method_45421(AEON_DISK);
                entries.method_45421(NULLIFIER);
                entries.method_45421(BLADE_MAIL);
                // External mods
                entries.method_45421(TaltetroMod.DIFFUSAL_BLADE);
                entries.method_45421(TaltetroMod.TALTETRO);
                entries.method_45421(LinkenMod.LINKEN_SPHERE);
                entries.method_45421(FenlariaMod.ANTI_MAGE_WEAPON);
                entries.method_45421(ModItems.AXE_ITEM);
                entries.method_45421(BrinorexMod.DAZZLE_STAFF);
                entries.method_45421(Nortaza.ORACLE_SPHERE);
                // SolsaLio
                entries.method_45421(SolsalioLibrary.GUIDE_BOOK);
            })
            .method_47324();

    @Override
    public void onInitialize() {
        // Effects are registered before any handler is wired up; the respawn and aura handlers
        // read DotaEffects constants when they run.
        LOGGER.info("Meldadex core initialized!");

        // Register custom mob effects
        DotaEffects.register();

        // Register sound events
        DotaSounds.init();

        // Register mana integration
        ManaIntegration.registerProviders();

        // Dota cooldown reduction registry
        CooldownReductionRegistry.register(player -> {
            // Reads the player's stat map on every query, so the value tracks the latest
            // recalculation done in the tick handler below.
            PlayerStatsComponent statsComponent = PlayerStatsComponent.KEY.get(player);
            // The stat is stored as a percentage and returned as a fraction. For example, 25
            // becomes 25 / 100.0 = 0.25; the double literal avoids integer division.
            float cdr = statsComponent.getStats().get(StatType.COOLDOWN_REDUCTION);
            return cdr / 100.0;
        });

        // Register commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Both commands are registered again each time the callback fires, so they are present
            // in every new dispatcher.
            StatsCommand.register(dispatcher);
            RemoveImmunityCommand.register(dispatcher);
        });

        // Register creative tab
        class_2378.method_10230(class_7923.field_44687, new class_2960(MOD_ID, "dota_items"), DOTA_ITEMS_TAB);

        // Register projectile entity type
        NULLIFIER_PROJECTILE = class_2378.method_10230(
                class_7923.field_41177,
                new class_2960(MOD_ID, "nullifier_projectile"),
                class_1299.class_1300.<NullifierProjectile>method_5903(NullifierProjectile::new, class_1311.field_17715)
                        .method_17687(0.5f, 0.5f)
                        .method_27299(4)
                        .method_27300(2)
                        .method_5905("nullifier_projectile")
        );

        // Register items
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "black_king_bar"), BLACK_KING_BAR);
        // Every item gets its own path under MOD_ID; reusing a path here would clash with an
        // earlier registration.
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "octarine_core"), OCTARINE_CORE);
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "refresher_orb"), REFRESHER_ORB);
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "aeon_disk"), AEON_DISK);
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "nullifier"), NULLIFIER);
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "healing_salve"), HEALING_SALVE);
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "clarity"), CLARITY);
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "mango"), MANGO);
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "battle_fury"), BATTLE_FURY);
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "iron_branch"), IRON_BRANCH);
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "tango"), TANGO);
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "tango_shared"), TANGO_SHARED);
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "town_portal_scroll"), TOWN_PORTAL_SCROLL);
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "blade_mail"), BLADE_MAIL);

        // Register block
        class_2378.method_10230(class_7923.field_41175, new class_2960(MOD_ID, "iron_branch_block"), IRON_BRANCH_BLOCK);

        // Update stats and grant immortality on player respawn
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // The respawned player is a new entity object, so its stats are rebuilt right away
            // instead of waiting for the next 20-tick recalculation.
            StatsCommand.updatePlayerStats(newPlayer);

            // Apply temporary immortality effect on respawn (5 seconds)
            class_1293 instance = new class_1293(
                    DotaEffects.IMMORTALITY, 100, 0, false, false, false
            );
            // A duration of 100 ticks at 20 ticks per second gives the 5 seconds noted above. The
            // aura-sync handler sees the effect on a later tick and sends the "immortality" on
            // packet.
            newPlayer.method_6092(instance);
            // Explicitly sync to client to ensure the effect appears immediately
            EffectSync.syncEffectToAll(newPlayer, instance);
        });

        // Recalculate all stat bonuses every second (20 ticks)
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                // The test uses a counter read from each player, so every player is recalculated
                // on its own 20-step cycle instead of all players on one shared server tick.
                if (player.field_6012 % 20 == 0) {
                    DotaStatCalculator.recalculateAll(player);
                }
            }
        });

        // Item cooldown tick + hotbar change detection
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                // Build set of current IDotaItem items in hotbar (slots 0-8)
                Set<class_1792> currentHotbar = new HashSet<>();
                for (int i = 0; i < 9; i++) {
                    class_1799 stack = player.method_31548().method_5438(i);
                    // The set holds item types, not stacks. Two stacks of the same item, or the
                    // same item in both a hotbar slot and the offhand, count as a single entry.
                    if (!stack.method_7960() && stack.method_7909() instanceof IDotaItem) {
                        currentHotbar.add(stack.method_7909());
                    }
                }
                // Also check offhand
                class_1799 offhand = player.method_6079();
                if (!offhand.method_7960() && offhand.method_7909() instanceof IDotaItem) {
                    currentHotbar.add(offhand.method_7909());
                }

                // Detect newly added items and apply 10s cooldown
                Set<class_1792> prev = previousHotbarItems.getOrDefault(player.method_5667(), new HashSet<>());
                // A player with no entry yet gets an empty baseline. On the first tick after
                // joining, every IDotaItem they carry counts as new and receives the 10-second
                // cooldown.
                ItemSlotTrackerComponent tracker = ItemSlotTrackerComponent.KEY.get(player);

                // Because the sets hold item types, moving an item between hotbar slots, or
                // between the hotbar and the offhand, within one tick does not count as new and
                // does not reset its cooldown.
                for (class_1792 item : currentHotbar) {
                    if (!prev.contains(item)) {
                        tracker.setSlotCooldown(item, 200); // 10 seconds
                    }
                }

                // Remove cooldowns from removed items
                for (class_1792 item : prev) {
                    // An item that leaves the hotbar and offhand loses its cooldown. Bringing it
                    // back later starts a fresh 200-tick cooldown instead of resuming the old one.
                    if (!currentHotbar.contains(item)) {
                        tracker.removeSlotCooldown(item);
                    }
                }

                // Decrement all cooldowns
                tracker.tickAll(currentHotbar);

                // The set built on this tick becomes the baseline for the next tick's comparison;
                // the map keeps one entry per player UUID.
                previousHotbarItems.put(player.method_5667(), currentHotbar);
            }
        });

        // ── Aura sync: detect immortality / aeon shield / immunity state changes ──────────
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                // Each of the three blocks below compares the live effect with the remembered set.
                // Only a change in either direction sends a packet; a steady state on or off does
                // nothing.
                UUID id = player.method_5667();

                // Immortality (granted on respawn)
                boolean hasImmortality = player.method_6059(DotaEffects.IMMORTALITY);
                boolean immortalityKnown = immortalityActive.contains(id);
                // The "on" edge adds the player to the set before broadcasting, so the next tick
                // sees the state as known and does not send again.
                if (hasImmortality && !immortalityKnown) {
                    immortalityActive.add(id);
                    AuraSyncPacket.sendToAll(player, "immortality", true);
                    // Sync the effect to clients when it first appears
                    class_1293 instance = player.method_6112(DotaEffects.IMMORTALITY);
                    // The effect's full instance is sent only when it can be fetched, and only on
                    // the starting edge; later changes to its duration are not re-sent here.
                    if (instance != null) {
                        EffectSync.syncEffectToAll(player, instance);
                    }
                } else if (!hasImmortality && immortalityKnown) {
                    // On the "off" edge, clients get both the aura flag and an explicit removal of
                    // the effect, so neither is left showing after expiry.
                    immortalityActive.remove(id);
                    AuraSyncPacket.sendToAll(player, "immortality", false);
                    EffectSync.syncEffectRemovalToAll(player, DotaEffects.IMMORTALITY);
                }

                // Aeon Shield
                boolean hasAeon = player.method_6059(DotaEffects.AEON_SHIELD);
                boolean aeonKnown = aeonActive.contains(id);
                if (hasAeon && !aeonKnown) {
                    aeonActive.add(id);
                    AuraSyncPacket.sendToAll(player, "aeon_shield", true);
                } else if (!hasAeon && aeonKnown) {
                    // When the shield ends, the server spawns a particle burst at the player with
                    // the middle coordinate raised by 1.0. The shield's start sends only the aura
                    // flag.
                    aeonActive.remove(id);
                    AuraSyncPacket.sendToAll(player, "aeon_shield", false);
                    class_3218 level = player.method_51469();
                    level.method_14199(
                        new class_2390(new Vector3f(1.0f, 0.55f, 0.0f), 1.5f),
                        player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                        40, 1.2, 1.2, 1.2, 0.1);
                }

                // Immunity (Black King Bar)
                boolean hasImmunity = player.method_6059(DotaEffects.IMMUNITY);
                boolean immunityKnown = immunityActive.contains(id);
                // This follows the same edge logic as immortality: add the player and sync the
                // instance on start, then remove the player and sync the removal on end.
                if (hasImmunity && !immunityKnown) {
                    immunityActive.add(id);
                    AuraSyncPacket.sendToAll(player, "immunity", true);
                    // Sync the effect to clients when it first appears
                    class_1293 instance = player.method_6112(DotaEffects.IMMUNITY);
                    if (instance != null) {
                        EffectSync.syncEffectToAll(player, instance);
                    }
                } else if (!hasImmunity && immunityKnown) {
                    immunityActive.remove(id);
                    AuraSyncPacket.sendToAll(player, "immunity", false);
                    EffectSync.syncEffectRemovalToAll(player, DotaEffects.IMMUNITY);
                }
            }
        });

        // Clean up Hex pigs when a player disconnects
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // The handler runs for the player who is leaving; all cleanup below is keyed by their
            // UUID.
            var player = handler.method_32311();
            // The remove call both reads and clears the player's hex pig entry, so the map keeps
            // no entry for a player who is gone.
            java.util.UUID pigUUID = DotaMobEffect.hexPigs.remove(player.method_5667());
            if (pigUUID != null) {
                // The pig is looked up only in the leaving player's current world; a pig in
                // another world is not found and is left in place.
                class_1297 pig = player.method_51469().method_14190(pigUUID);
                if (pig != null) pig.method_31472();
            }
            // A rejoining player starts with no hotbar baseline and no known auras.
            previousHotbarItems.remove(player.method_5667());
            aeonActive.remove(player.method_5667());
            immunityActive.remove(player.method_5667());
            immortalityActive.remove(player.method_5667());
        });
    }

    @Override
    public void registerEntityComponentFactories(EntityComponentFactoryRegistry registry) {
        // ALWAYS_COPY carries the stats component onto the new player entity on every respawn,
        // which the respawn handler relies on before it calls updatePlayerStats.
        registry.registerForPlayers(
                PlayerStatsComponent.KEY,
                player -> new PlayerStatsComponentImpl(),
                RespawnCopyStrategy.ALWAYS_COPY
        );

        // The tracker factory receives the player, unlike the stats factory, and its slot
        // cooldowns are also copied across respawn.
        registry.registerForPlayers(
                ItemSlotTrackerComponent.KEY,
                player -> new ItemSlotTrackerComponentImpl(player),
                RespawnCopyStrategy.ALWAYS_COPY
        );
    }
}
