package com.solsalio.api.system;

import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;
import com.solsalio.api.network.SolsalioNetworking;
import com.solsalio.api.registry.AbilityEntry;
import com.solsalio.api.registry.HeroEntry;
import com.solsalio.api.registry.HeroRegistry;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Dispatches passive abilities at specific moments (join / respawn / attack) via vanilla command execution.
 * AoE passives tagged entities using Minecraft selectors — no raycast.
 */
public class PassiveHandler {

    /**
     * Runs once at startup and hooks four events: join, respawn, world change and entity attack.
     */
    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            // Queued with execute so the passives run as a server task rather than inside the join
            // callback.
            server.execute(() -> runPassives(player, "join"));
        });

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            newPlayer.method_5682().execute(() -> {
                SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(newPlayer);
                String heroId = comp.getHeroId();
                // Mana refills to full on respawn: 5 for "human" or for a hero id missing from the
                // registry, otherwise the hero's stats mana.
                int maxMana = heroId.equals("human") ? 5 :
                              HeroRegistry.get(heroId) != null ? HeroRegistry.get(heroId).stats().mana() : 5;
                comp.setCurrentMana(maxMana);
                // Re-apply hero stats on respawn
                if (!heroId.equals("human")) {
                    HeroEntry hero = HeroRegistry.get(heroId);
                    if (hero != null) HeroStatsHandler.applyStats(newPlayer, hero);
                }
                // Re-broadcast the hero to all online players
                if (newPlayer.method_5682() != null) {
                    for (class_3222 online :
                            newPlayer.method_5682().method_3760().method_14571()) {
                        SolsalioNetworking.sendHero(online, newPlayer, heroId);
                    }
                }
                // Passives run last, so they see the restored mana and the reapplied stats.
                runPassives(newPlayer, "respawn");
            });
        });

        // Re-sync hero after crossing dimensions
        net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD
                .register((player, origin, destination) -> {
                    MinecraftServer server = player.method_5682();
                    // With no server there is no player list to broadcast to, so the hero is not
                    // re-sent.
                    if (server == null) return;
                    com.solsalio.api.component.SolsalioPlayerComponent comp =
                            com.solsalio.api.component.SolsalioComponents.PLAYER_DATA.get(player);
                    String heroId = comp.getHeroId();
                    for (class_3222 online :
                            server.method_3760().method_14571()) {
                        com.solsalio.api.network.SolsalioNetworking.sendHero(online, player, heroId);
                    }
                });

        // on_attack passive — triggered when player left-clicks an entity
        net.fabricmc.fabric.api.event.player.AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Every path returns the same result, so running passives never changes how the attack
            // itself resolves.
            if (world.method_8608()) return class_1269.field_5811;
            // Only this one hand value passes. Calls for any other hand are ignored.
            if (hand != class_1268.field_5808) return class_1269.field_5811;
            class_3222 sp = (class_3222) player;
            runPassivesOnAttack(sp, entity);
            return class_1269.field_5811;
        });
    }

    /**
     * The trigger is matched by exact string, so "join" and "respawn" only reach abilities whose
     * trigger is spelled exactly that way.
     */
    private static void runPassives(class_3222 player, String trigger) {
        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);
        String heroId = comp.getHeroId();
        if (heroId.equals("human")) return;
        HeroEntry hero = HeroRegistry.get(heroId);
        if (hero == null) return;
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        for (AbilityEntry ability : hero.abilities()) {
            if (!ability.flags().isPassive()) continue;
            // Abilities with these two triggers never run here, whatever trigger is passed in. An
            // "always" ability runs on both join and respawn.
            if (ability.execution().trigger().equals("on_hero_change")) continue;
            if (ability.execution().trigger().equals("death")) continue;
            if (ability.execution().trigger().equals("always")
                    || ability.execution().trigger().equals(trigger)) {
                // Execute silently via vanilla /function with high permission.
                // The player's source runs at the player's world position so @e[distance=...] works.
                class_2168 source = player.method_5671().method_9217().method_9206(4);
                server.method_3734().method_44252(source, "function " + ability.execution().function());
            }
        }
    }

    /**
     * on_attack passive — for each passive ability with trigger "attack_target",
     * mark the targeted entity with solsalio_target and run execution.function
     * as that entity.
     * Skips if disarmed or if any effect lock is active.
     */
    private static void runPassivesOnAttack(class_3222 player, class_1297 target) {
        // A disarmed player, or a player under any lock type other than NONE, fires no attack
        // passives and pays no mana.
        if (com.solsalio.api.system.EffectLockHandler.isDisarmed(player)) return;
        // Skip passive attack while any effect lock is active
        if (com.solsalio.api.system.EffectLockHandler.getLockType(player) != com.solsalio.api.system.EffectLockHandler.LockType.NONE) return;
        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);
        String heroId = comp.getHeroId();
        if (heroId.equals("human")) return;
        HeroEntry hero = HeroRegistry.get(heroId);
        if (hero == null) return;
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        for (int i = 0; i < hero.abilities().size(); i++) {
            com.solsalio.api.registry.AbilityEntry ability = hero.abilities().get(i);
            if (!ability.flags().isPassive()) continue;
            if (!ability.execution().trigger().equals("attack_target")) continue;
            // Cooldown slot i is the ability's index in hero.abilities(), so reordering that list
            // moves cooldowns onto other abilities.
            if (comp.getCooldown(i) > 0) continue;
            if (comp.getCurrentMana() < ability.cost().manaCost()) continue;

            // Mana and cooldown are charged before the function runs, so a function that fails
            // still costs both.
            comp.setCurrentMana(comp.getCurrentMana() - ability.cost().manaCost());
            comp.setCooldown(i, ability.cost().cooldown());

            // The tag is added, used and removed for each matching ability. With limit=1, another
            // entity already carrying this tag could be picked instead of the attacked one.
            target.method_5780("solsalio_target");
            // The source is the target's own, at its position and in its world, so selectors and
            // relative coordinates act around it; inside the function @s is the tagged entity.
            class_2168 source = target.method_5671().method_9217().method_9206(4);
            server.method_3734().method_44252(source,
                    "execute as @e[tag=solsalio_target,limit=1] run function " + ability.execution().function());
            target.method_5738("solsalio_target");
        }
    }
}
