/*
 * Registers the /solsalio command tree with Brigadier through Fabric's command registration
 * callback, with each subcommand's logic written inline as a lambda and one helper that prints
 * hero guides. The shared state is the per-player component, which holds the hero id, mana,
 * per-slot cooldowns and toggles, and the last attempted and last successful ability ids. It sits
 * beside the world data's per-player hero record, which only set writes. Ability effects are not
 * coded here; they run as "function" commands on the server at op level 4. A function reports a
 * failure only through the dotamodfail tag. The use and check subcommands work as a pair: use
 * records the attempted ability and charges mana and cooldown, and check, run afterwards, refunds
 * them when the tag is present. Most subcommands treat the id "human" specially, as having no
 * hero, with a fixed base mana of 5.
 */
package com.solsalio.api.command;

import com.solsalio.api.CooldownReductionRegistry;
import com.solsalio.api.ManaBonusRegistry;
import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;
import com.solsalio.api.data.SolsalioWorldData;
import com.solsalio.api.network.SolsalioNetworking;
import com.solsalio.api.registry.AbilityEntry;
import com.solsalio.api.registry.HeroEntry;
import com.solsalio.api.registry.HeroRegistry;
import com.solsalio.api.system.EffectLockHandler;
import com.solsalio.api.system.HeroStatsHandler;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Map;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1291;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Holds no instance state; everything is static, and the tree only appears when the registration
 * event fires after register has added its listener.
 */
public class SolsalioCommand {

    /**
     * Adds one listener to Fabric's command registration event, and each time the event fires the
     * listener builds the whole tree on the given dispatcher, ignoring the registry access and
     * environment arguments. Subcommands are chained with then on the root literal. Each
     * requires-clause with level 2 gates only its own branch; get, use and info have no such
     * clause.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // The root literal solsalio has no executes of its own, so it does nothing without a
            // subcommand.
            dispatcher.register(class_2170.method_9247("solsalio")

                    // /solsalio set <hero> — OP level 2
                    .then(class_2170.method_9247("set")
                            .requires(source -> source.method_9259(2))
                            .then(class_2170.method_9244("hero", StringArgumentType.word())
                                    .suggests((ctx, builder) -> {
                                        // Suggestions are rebuilt from the registry's keys on
                                        // every request, so they follow whatever the registry
                                        // holds at the time of typing.
                                        for (String id : HeroRegistry.getAll().keySet()) {
                                            builder.suggest(id);
                                        }
                                        // Human is appended after the registered ids because set
                                        // accepts it even when the registry has no entry for it.
                                        builder.suggest("human");
                                        return builder.buildFuture();
                                    })
                                    .executes(ctx -> {
                                        // The hero is changed on the executor taken from the
                                        // source; there is no target argument.
                                        class_3222 player = ctx.getSource().method_9207();
                                        // word() accepts only an unquoted token, so an id that
                                        // would need quoting cannot be typed here.
                                        String heroId = StringArgumentType.getString(ctx, "hero");
                                        SolsalioWorldData worldData = SolsalioWorldData.get(ctx.getSource().method_9211());
                                        // The world data record and the component are written with
                                        // the same id in each successful branch below.
                                        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);

                                        // Null means the id is not registered; for human a null is
                                        // expected and is handled by the branch further down.
                                        HeroEntry hero = HeroRegistry.get(heroId);

                                        // An unknown name fails before anything changes: the old
                                        // hero's passives do not run, its stats stay and the
                                        // stored hero id is left as it was.
                                        if (hero == null && !heroId.equals("human")) {
                                            ctx.getSource().method_9213(class_2561.method_43469("solsalio.set.not_found", heroId));
                                            // Returning 0 makes the command count as failed, after
                                            // the error text has been sent.
                                            return 0;
                                        }

                                        // Notify old hero's passive abilities that they're being unequipped
                                        MinecraftServer server = player.method_5682();
                                        String oldHeroId = comp.getHeroId();
                                        // Human has no abilities to notify, so the lookup is
                                        // skipped; an old id that is no longer registered is also
                                        // skipped without a message.
                                        if (!oldHeroId.equals("human")) {
                                            HeroEntry oldHero = HeroRegistry.get(oldHeroId);
                                            if (oldHero != null && server != null) {
                                                for (AbilityEntry ability : oldHero.abilities()) {
                                                    // Only passive abilities whose trigger is exactly
                                                    // on_hero_change run here, once each and in list
                                                    // order, before HeroStatsHandler.removeStats is
                                                    // called. Choosing the same hero again also runs
                                                    // them, since nothing compares the old and new ids.
                                                    if (ability.flags().isPassive() && ability.execution().trigger().equals("on_hero_change")) {
                                                        // A fresh source is built for each ability from the
                                                        // player's own source with the level set to 4, the
                                                        // same way use runs ability functions.
                                                        class_2168 source = player.method_5671().method_9217().method_9206(4);
                                                        // The function name comes from the ability data
                                                        // unchanged and is prefixed with "function "; the
                                                        // call's result is not read, so a function that
                                                        // fails does not stop the hero change.
                                                        server.method_3734().method_44252(source, "function " + ability.execution().function());
                                                    }
                                                }
                                            }
                                        }

                                        // Remove old hero stats
                                        HeroStatsHandler.removeStats(player);

                                        // The human branch is tested before the registered one, so
                                        // human wins even if the registry also held that id; it
                                        // applies no stats and runs no always passives.
                                        if (heroId.equals("human")) {
                                            worldData.setHero(player.method_5667(), "human");
                                            comp.setHeroId("human");
                                            // Human starts with 5 mana, the same base that
                                            // /solsalio mana restore uses for human.
                                            comp.setCurrentMana(5);
                                            // Sync hero change to all players
                                            if (server != null) {
                                                // Every online player, the changed player included,
                                                // is sent this player's new hero id.
                                                for (class_3222 online : server.method_3760().method_14571()) {
                                                    SolsalioNetworking.sendHero(online, player, "human");
                                                }
                                            }
                                            ctx.getSource().method_9226(() -> class_2561.method_43471("solsalio.set.human"), false);
                                            // Returning 1 signals success to Brigadier; the
                                            // failure paths in this tree return 0, and most of
                                            // them send nothing.
                                            return 1;
                                        }

                                        // From here hero is non-null, because the check above
                                        // returned for every unknown id other than human.
                                        worldData.setHero(player.method_5667(), heroId);
                                        comp.setHeroId(heroId);
                                        // Starting mana is the hero's base only. Bonuses from
                                        // ManaBonusRegistry are added by /solsalio mana restore,
                                        // not here.
                                        comp.setCurrentMana(hero.stats().mana());
                                        // Sync hero change to all players
                                        if (server != null) {
                                            for (class_3222 online : server.method_3760().method_14571()) {
                                                SolsalioNetworking.sendHero(online, player, heroId);
                                            }
                                        }
                                        // Stats are applied after the id has been saved and sent
                                        // out, and before the always passives are run.
                                        HeroStatsHandler.applyStats(player, hero);
                                        // Trigger "always" passive abilities
                                        if (server != null) {
                                            for (AbilityEntry ability : hero.abilities()) {
                                                // Only the trigger string always is matched here;
                                                // passives with any other trigger are not run by
                                                // set.
                                                if (ability.flags().isPassive() && ability.execution().trigger().equals("always")) {
                                                    class_2168 source = player.method_5671().method_9217().method_9206(4);
                                                    server.method_3734().method_44252(source, "function " + ability.execution().function());
                                                }
                                            }
                                        }
                                        // The message shows the hero's display name, not the id
                                        // that was typed.
                                        ctx.getSource().method_9226(() -> class_2561.method_43469("solsalio.set.hero", hero.name()), false);
                                        return 1;
                                    })))

                    // /solsalio reset — OP level 2 - Reset cooldowns and toggles
                    .then(class_2170.method_9247("reset")
                            .requires(source -> source.method_9259(2))
                            .executes(ctx -> {
                                class_3222 player = ctx.getSource().method_9207();
                                SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);
                                String heroId = comp.getHeroId();

                                // Human and unregistered ids return 0 with no message, so the
                                // caller sees only a failed command.
                                if (heroId.equals("human")) {
                                    return 0;
                                }

                                HeroEntry hero = HeroRegistry.get(heroId);
                                if (hero == null) {
                                    return 0;
                                }

                                // Reset cooldowns and toggles for all abilities except slot 3
                                for (int i = 0; i < hero.abilities().size(); i++) {
                                    // Index i is the ability's position in the hero's list and
                                    // also serves as the slot number for cooldowns and toggles, so
                                    // the list order defines the slots.
                                    AbilityEntry ability = hero.abilities().get(i);
                                    // Skip slot 3
                                    if (i == 3) {
                                        // Index 3 is the fourth ability; for a hero with six
                                        // abilities, indexes 0, 1, 2, 4 and 5 are reset and index
                                        // 3 keeps its cooldown and toggle.
                                        continue;
                                    }
                                    // Cooldown is cleared for every other index, passives
                                    // included, whereas reducecooldown leaves passives alone.
                                    comp.setCooldown(i, 0);
                                    // Also reset toggle for abilities with toggle
                                    if (ability.toggle() != null) {
                                        // Toggle state is cleared only for abilities that define a
                                        // toggle; the toggle's second function is not run here.
                                        comp.setToggled(i, false);
                                        comp.setToggleTicks(i, 0);
                                    }
                                }

                                // Success is returned with no feedback text.
                                return 1;
                            }))

                    // /solsalio launch <forward> <up> — OP level 2 - Launch player in direction they're facing
                    .then(class_2170.method_9247("launch")
                            .requires(source -> source.method_9259(2))
                            .then(class_2170.method_9244("forward", DoubleArgumentType.doubleArg())
                                    .then(class_2170.method_9244("up", DoubleArgumentType.doubleArg())
                                            .executes(ctx -> {
                                                class_3222 player = ctx.getSource().method_9207();
                                                double forward = DoubleArgumentType.getDouble(ctx, "forward");
                                                // Both values accept any double, negatives included;
                                                // a negative forward pushes opposite to the look
                                                // vector.
                                                double up = DoubleArgumentType.getDouble(ctx, "up");

                                                // Get the direction the player is facing (normalized)
                                                class_243 look = player.method_5720();

                                                // Apply velocity: horizontal directional + vertical
                                                class_243 current = player.method_18798();
                                                // Only field_1352 and field_1350 of the look vector
                                                // are scaled by forward, and field_1351 gets up
                                                // added without any look share. Because the look
                                                // vector is normalized, any part of it in field_1351
                                                // is dropped, so the push from forward is shorter
                                                // than forward unless that part is zero. Example: a
                                                // look with 1 in field_1352 and 0 elsewhere, forward
                                                // 2 and up 0.5 adds 2 to field_1352 and 0.5 to
                                                // field_1351. The push is added to the current
                                                // velocity rather than replacing it.
                                                player.method_18800(current.field_1352 + look.field_1352 * forward, current.field_1351 + up,
                                                        current.field_1350 + look.field_1350 * forward);

                                                player.field_6037 = true; // Mark that entity was moved

                                                // Returns 1 with no feedback, and nothing checks the
                                                // hero id, so it works for any hero or human.
                                                return 1;
                                            }))))

                    // /solsalio list — OP level 2
                    .then(class_2170.method_9247("list")
                            .requires(source -> source.method_9259(2))
                            .executes(ctx -> {
                                Map<String, HeroEntry> heroes = HeroRegistry.getAll();
                                // Each translated part is flattened with getString and joined with
                                // newlines, so the whole list goes back as one message built from
                                // that string.
                                StringBuilder sb = new StringBuilder();
                                // The count adds one to cover the human line written next; with
                                // three registry entries the header shows 4.
                                sb.append(class_2561.method_43469("solsalio.list.header", heroes.size() + 1).getString()).append("\n");
                                sb.append(class_2561.method_43471("solsalio.list.human").getString()).append("\n");
                                // Entries follow the registry map's iteration order, and each line
                                // shows the id followed by the display name through the entry
                                // translation.
                                for (Map.Entry<String, HeroEntry> e : heroes.entrySet()) {
                                    sb.append(class_2561.method_43469("solsalio.list.entry", e.getKey(), e.getValue().name()).getString()).append("\n");
                                }
                                ctx.getSource().method_9226(() -> class_2561.method_43470(sb.toString()), false);
                                return 1;
                            }))

                    // /solsalio get
                    .then(class_2170.method_9247("get")
                            .executes(ctx -> {
                                class_3222 player = ctx.getSource().method_9207();
                                SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);
                                String heroId = comp.getHeroId();

                                // Human gets its own message and returns 1, unlike reset and
                                // reducecooldown, where human returns 0.
                                if (heroId.equals("human")) {
                                    ctx.getSource().method_9226(() -> class_2561.method_43471("solsalio.get.human"), false);
                                    return 1;
                                }

                                HeroEntry hero = HeroRegistry.get(heroId);
                                // An id with no registry entry is still reported, using the raw id
                                // in place of a display name.
                                String display = hero != null ? hero.name() : heroId;
                                ctx.getSource().method_9226(() -> class_2561.method_43469("solsalio.get.hero", display, heroId), false);
                                return 1;
                            }))

                    // /solsalio reducecooldown <seconds> — OP level 2
                    .then(class_2170.method_9247("reducecooldown")
                            .requires(source -> source.method_9259(2))
                            .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(0))
                                    .executes(ctx -> {
                                        class_3222 player = ctx.getSource().method_9207();
                                        // integer(0) rejects negative values at parse time, so
                                        // this command never lengthens a cooldown.
                                        int seconds = IntegerArgumentType.getInteger(ctx, "seconds");
                                        // Example: 3 seconds become 60 ticks, so a cooldown of 45
                                        // drops to 0 and one of 100 drops to 40.
                                        int ticksToReduce = seconds * 20; // Convert seconds to ticks

                                        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);
                                        String heroId = comp.getHeroId();

                                        // Human and unregistered ids return 0 with no message.
                                        if (heroId.equals("human")) {
                                            return 0;
                                        }

                                        HeroEntry hero = HeroRegistry.get(heroId);
                                        if (hero == null) {
                                            return 0;
                                        }

                                        // Reduce cooldown for all abilities EXCEPT slot 3 and Passive abilities
                                        for (int i = 0; i < hero.abilities().size(); i++) {
                                            // Exception: slot 3 is never reduced
                                            if (i == 3) continue;

                                            // The index check comes before this lookup, so slot 3
                                            // is skipped whether or not it is passive.
                                            AbilityEntry ability = hero.abilities().get(i);

                                            // Exception: Passive abilities are never reduced
                                            if (ability.flags().isPassive()) continue;

                                            int currentCd = comp.getCooldown(i);

                                            // Only running cooldowns are written; an ability
                                            // already at 0 is left alone, and Math.max stops the
                                            // result at 0.
                                            if (currentCd > 0) {
                                                int newCd = Math.max(0, currentCd - ticksToReduce);
                                                comp.setCooldown(i, newCd);
                                            }
                                        }

                                        // Success is returned even when no cooldown changed.
                                        return 1;
                                    })))

                    // /solsalio use <slot> — server-side ability execution
                    .then(class_2170.method_9247("use")
                            .then(class_2170.method_9244("slot", IntegerArgumentType.integer(0, 5))
                                    .executes(ctx -> {
                                        class_3222 player = ctx.getSource().method_9207();
                                        // The argument allows 0 to 5; a slot past the end of the
                                        // hero's ability list is rejected below with return 0.
                                        int slot = IntegerArgumentType.getInteger(ctx, "slot");

                                        // Check if silenced or stunned (these both block all abilities except Reincarnation)
                                        EffectLockHandler.LockType lock = EffectLockHandler.getLockType(player);

                                        // Check if this is Reincarnation before applying locks
                                        boolean isReincarnationPre = false;
                                        // This first read only finds out whether the slot holds
                                        // reincarnation, so that the lock checks can be skipped
                                        // for it; the component is read again after the locks.
                                        SolsalioPlayerComponent compPre = SolsalioComponents.PLAYER_DATA.get(player);
                                        String heroIdPre = compPre.getHeroId();
                                        if (!heroIdPre.equals("human")) {
                                            HeroEntry heroPre = HeroRegistry.get(heroIdPre);
                                            // The bound is checked here too, so an out-of-range
                                            // slot is not looked up and just counts as not
                                            // reincarnation.
                                            if (heroPre != null && slot < heroPre.abilities().size()) {
                                                // The match is on the ability id string
                                                // reincarnation, on any hero, not on the hero id.
                                                isReincarnationPre = heroPre.abilities().get(slot).id().equals("reincarnation");
                                            }
                                        }

                                        // Reincarnation bypasses silence and stun, but not the
                                        // root check further down.
                                        if (!isReincarnationPre) {
                                            if (lock == EffectLockHandler.LockType.SILENCE) {
                                                // Silence is the only blocked case with feedback;
                                                // stun and the later early returns fail without any
                                                // sound or message.
                                                EffectLockHandler.playSilenceSound(player);
                                                return 0;
                                            }

                                            if (lock == EffectLockHandler.LockType.STUN) {
                                                return 0;
                                            }
                                        }

                                        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);
                                        String heroId = comp.getHeroId();

                                        // Human has no abilities, so use always fails for it.
                                        if (heroId.equals("human")) return 0;

                                        HeroEntry hero = HeroRegistry.get(heroId);
                                        // A slot at or past the ability count returns 0; with five
                                        // abilities, slot 5 is rejected even though the argument
                                        // allows it.
                                        if (hero == null || slot >= hero.abilities().size()) return 0;

                                        AbilityEntry ability = hero.abilities().get(slot);

                                        // Check if ability is blocked by roots
                                        if (ability.flags().blockedByRoot() && EffectLockHandler.isRooted(player)) {
                                            // Root only blocks abilities whose flags ask for it,
                                            // and nothing has been charged before this return.
                                            return 0;
                                        }

                                        // Special case: Reincarnation can be activated manually
                                        boolean isReincarnation = ability.id().equals("reincarnation");

                                        // Passive abilities are always activated automatically (except Reincarnation which can be manually activated)
                                        if (ability.flags().isPassive() && !isReincarnation) {
                                            // Nothing is charged for these attempts, and
                                            // lastAttemptAbility is left unchanged.
                                            return 0;
                                        }

                                        // Check if this is a toggle ability that's already active
                                        boolean isToggle = ability.toggle() != null;
                                        // isToggled is read only when the ability defines a
                                        // toggle, so a flag left on a non-toggle slot has no
                                        // effect here.
                                        boolean currentlyToggled = isToggle && comp.isToggled(slot);

                                        // A second use of an active toggle switches it off instead
                                        // of casting. It runs the toggle's second function without
                                        // checking cooldown, mana or the required item, and it
                                        // charges nothing.
                                        if (currentlyToggled && !isReincarnation) {
                                            MinecraftServer server = player.method_5682();
                                            if (server != null) {
                                                class_2168 source = player.method_5671().method_9217().method_9206(4);
                                                // The second function has no sneak variant; the
                                                // sneak choice applies only to the cast path below.
                                                server.method_3734().method_44252(source,
                                                        "function " + ability.toggle().secondFunction());
                                            }
                                            // Only "toggle_manual" abilities have their toggle state reset here
                                            if ("toggle_manual".equals(ability.type())) {
                                                // For other types the toggled flag stays true after
                                                // this, so every later use of the slot lands in this
                                                // branch again until something clears the flag.
                                                comp.setToggled(slot, false);
                                                comp.setToggleTicks(slot, 0);
                                            }
                                            // Returns 1 even when the server is null and nothing
                                            // ran.
                                            return 1;
                                        }

                                        // Check if ability requires a specific item
                                        if (ability.cost().requiredItem() != null && !ability.cost().requiredItem().isEmpty()) {
                                            // The item id string is turned into requiredItem, and
                                            // the check passes if either hand holds it; the item
                                            // is not consumed.
                                            class_2960 requiredId = new class_2960(ability.cost().requiredItem());
                                            class_1792 requiredItem = class_7923.field_41178.method_10223(requiredId);

                                            class_1799 mainHand = player.method_6047();
                                            class_1799 offHand = player.method_6079();

                                            boolean hasItemInMainHand = mainHand.method_31574(requiredItem);
                                            boolean hasItemInOffHand = offHand.method_31574(requiredItem);

                                            // A missing item fails with no message, before mana or
                                            // cooldown is touched.
                                            if (!hasItemInMainHand && !hasItemInOffHand) {
                                                // No message
                                                return 0;
                                            }
                                        }

                                        // Special case: Reincarnation can always be manually activated
                                        if (isReincarnation) {
                                            // Check if Reincarnation is currently active (in buff phase)
                                            class_1291 ghostEffect = class_7923.field_41174.method_10223(
                                                new class_2960("reincarnation", "ghost_active"));

                                            // If the ghost_active effect is active, don't allow reactivation
                                            if (ghostEffect != null && player.method_6059(ghostEffect)) {
                                                return 0; // Already active
                                            }

                                            // If Reincarnation is on cooldown, don't allow activation
                                            if (comp.getCooldown(slot) > 0) {
                                                // This branch returns before the general cooldown
                                                // check below, so it needs its own check.
                                                return 0; // On cooldown
                                            }

                                            // Execute reincarnation ability
                                            if (comp.getCurrentMana() < ability.cost().manaCost()) {
                                                // Mana is compared before anything is charged, so a
                                                // failed attempt costs nothing; the message is the
                                                // same one the normal path sends.
                                                ctx.getSource().method_9226(() -> class_2561.method_43471("solsalio.use.no_mana"), false);
                                                return 0;
                                            }

                                            // Mana is deducted before the cooldown is set and the
                                            // function runs. Unlike the normal path, this branch
                                            // does not record lastAttemptAbility, so check cannot
                                            // refund it, and it ignores sneakFunction, toggle
                                            // state and the dotamodfail tag.
                                            comp.setCurrentMana(comp.getCurrentMana() - ability.cost().manaCost());

                                            // Apply registered cooldown reduction
                                            float cdReduction = CooldownReductionRegistry.getReduction(player);
                                            // Example: a cooldown of 200 with reduction 0.25 gives
                                            // 200 * 0.75 = 150; the int cast drops any fraction,
                                            // so 7 with 0.3 gives 4.9 and then 4.
                                            int finalCooldown = (int)(ability.cost().cooldown() * (1.0f - cdReduction));
                                            comp.setCooldown(slot, finalCooldown);

                                            MinecraftServer server = player.method_5682();
                                            if (server != null) {
                                                class_2168 source = player.method_5671().method_9217().method_9206(4);
                                                String functionToRun = ability.execution().function();
                                                // Only the main function runs here; its result is
                                                // not read.
                                                server.method_3734().method_44252(source, "function " + functionToRun);
                                            }

                                            return 1;
                                        }

                                        // Check cooldown
                                        if (comp.getCooldown(slot) > 0) return 0;

                                        // Check mana
                                        if (comp.getCurrentMana() < ability.cost().manaCost()) {
                                            ctx.getSource().method_9226(() -> class_2561.method_43471("solsalio.use.no_mana"), false);
                                            return 0;
                                        }

                                        // Store attempted ability before dotamodfail check
                                        comp.setLastAttemptAbility(ability.id());

                                        // Deduct mana and set cooldown
                                        comp.setCurrentMana(comp.getCurrentMana() - ability.cost().manaCost());

                                        // Apply registered cooldown reduction
                                        float cdReduction = CooldownReductionRegistry.getReduction(player);
                                        // The cooldown is set before the function runs, so a
                                        // function that fails still leaves the slot on cooldown
                                        // until check clears it.
                                        int finalCooldown = (int)(ability.cost().cooldown() * (1.0f - cdReduction));
                                        comp.setCooldown(slot, finalCooldown);

                                        // Execute via server function (as server op level 4)
                                        MinecraftServer server = player.method_5682();

                                        // The main function is the default; a sneaking player gets
                                        // sneakFunction when it is non-null and non-empty, and
                                        // otherwise the main one still runs.
                                        String functionToRun = ability.execution().function();

                                        // Check if player is sneaking and use sneak function if available
                                        if (player.method_5715() && ability.execution().sneakFunction() != null && !ability.execution().sneakFunction().isEmpty()) {
                                            functionToRun = ability.execution().sneakFunction();
                                        }

                                        // With a null server the function is skipped, but mana and
                                        // cooldown have already been charged and the toggle below
                                        // is still set.
                                        if (server != null) {
                                            class_2168 source = player.method_5671().method_9217().method_9206(4);
                                            server.method_3734().method_44252(source, "function " + functionToRun);
                                        }

                                        // The toggle is turned on, with its tick count set to
                                        // durationTicks, after the function ran; the next use of
                                        // this slot then goes to the switch-off branch above.
                                        if (isToggle) {
                                            comp.setToggled(slot, true);
                                            comp.setToggleTicks(slot, ability.toggle().durationTicks());
                                        }

                                        // Only set it if dotamodfail is NOT present (successful execution)
                                        if (!player.method_5752().contains("dotamodfail")) {
                                            // The tag is read right after the function command;
                                            // any dotamodfail tag still on the player, whether
                                            // just added or left from an earlier failure that
                                            // check has not removed, keeps lastAbility unchanged.
                                            // lastAttemptAbility was already written either way.
                                            comp.setLastAbility(ability.id());
                                        }

                                        // Returns 1 even when the tag marked a failure; the refund
                                        // is left to check.
                                        return 1;
                                    })))

                    // /solsalio check <target> — check dotamodfail event and refund if present
                    .then(class_2170.method_9247("check")
                            .requires(source -> source.method_9259(2))
                            .then(class_2170.method_9244("target", class_2186.method_9305())
                                    .executes(ctx -> {
                                        // The target comes from the argument, not the executor, so
                                        // any source at level 2 can run check for another player.
                                        class_3222 target = class_2186.method_9315(ctx, "target");
                                        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(target);

                                        // Check if dotamodfail tag exists
                                        if (!target.method_5752().contains("dotamodfail")) {
                                            return 0; // No failure, do nothing
                                        }

                                        // Remove the tag
                                        target.method_5738("dotamodfail");

                                        // Get the last attempted ability to refund
                                        String lastAttempt = comp.getLastAttemptAbility();
                                        // The tag has already been removed, so every later return
                                        // still uses it up, even when nothing is refunded.
                                        if (lastAttempt.isEmpty()) {
                                            return 0; // Nothing to refund
                                        }

                                        // Find the ability and refund mana, reset cooldown
                                        String heroId = comp.getHeroId();
                                        // lastAttemptAbility is never cleared in this command, so
                                        // only the tag limits refunds to one per failure; human or
                                        // an unregistered id returns 0 here.
                                        HeroEntry hero = HeroRegistry.get(heroId);
                                        if (hero == null) return 0;

                                        // Find the ability by ID
                                        for (int i = 0; i < hero.abilities().size(); i++) {
                                            AbilityEntry ability = hero.abilities().get(i);
                                            // The first ability with that id on the current hero
                                            // gets the refund, so if the hero changed since the
                                            // attempt and has no such id, nothing is refunded.
                                            if (ability.id().equals(lastAttempt)) {
                                                // Mana is added back with no cap: 6 mana and a cost
                                                // of 4 give 10. The cooldown is set to 0 rather than
                                                // back to any earlier value.
                                                comp.setCurrentMana(comp.getCurrentMana() + ability.cost().manaCost());
                                                comp.setCooldown(i, 0);
                                                return 1;
                                            }
                                        }

                                        return 0;
                                    })))

                    // /solsalio mana restore — OP level 2 - Restore mana to max (hero stats + bonuses)
                    .then(class_2170.method_9247("mana")
                            .requires(source -> source.method_9259(2))
                            .then(class_2170.method_9247("restore")
                                    .executes(ctx -> {
                                        class_3222 player = ctx.getSource().method_9207();
                                        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);
                                        String heroId = comp.getHeroId();

                                        // Get base mana from hero
                                        int baseMana = heroId.equals("human") ? 5 :
                                                      (HeroRegistry.get(heroId) != null ? HeroRegistry.get(heroId).stats().mana() : 5);

                                        // Get registered mana bonuses
                                        int bonusMana = ManaBonusRegistry.getBonusMana(player);
                                        // Example: a hero with base mana 8 and a bonus of 3 ends
                                        // at 11; human, or an id missing from the registry, uses
                                        // base 5.
                                        int maxMana = baseMana + bonusMana;

                                        // Restore mana to max (base + bonuses)
                                        comp.setCurrentMana(maxMana);

                                        // Mana is set to this maximum even if the current mana was
                                        // higher.
                                        ctx.getSource().method_9226(() -> class_2561.method_43471("solsalio.mana.restore"), false);
                                        return 1;
                                    })))

                    // /solsalio info <hero> — show hero info
                    .then(class_2170.method_9247("info")
                            .then(class_2170.method_9244("hero", StringArgumentType.string())
                                    .suggests((ctx, builder) -> {
                                        // Human is not suggested, and info for human fails with
                                        // not_found unless the registry holds it.
                                        for (String id : HeroRegistry.getAll().keySet()) {
                                            builder.suggest(id);
                                        }
                                        return builder.buildFuture();
                                    })
                                    .executes(ctx -> {
                                        // The guide goes to the executor taken from the source,
                                        // and no permission level is required.
                                        class_3222 player = ctx.getSource().method_9207();
                                        // string() also accepts a quoted string, unlike the word()
                                        // argument used by set.
                                        String heroId = StringArgumentType.getString(ctx, "hero");
                                        HeroEntry hero = HeroRegistry.get(heroId);

                                        // A hero can be registered yet have no guide keys;
                                        // sendHeroInfo handles that case with its own message.
                                        if (hero == null) {
                                            ctx.getSource().method_9213(class_2561.method_43469("solsalio.info.not_found", heroId));
                                            return 0;
                                        }

                                        sendHeroInfo(player, heroId, hero);
                                        return 1;
                                    })))

                    // /solsalio cooldown reset — OP level 2 - Reset all cooldowns
                    .then(class_2170.method_9247("cooldown")
                            .requires(source -> source.method_9259(2))
                            .then(class_2170.method_9247("reset")
                                    .executes(ctx -> {
                                        class_3222 player = ctx.getSource().method_9207();
                                        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);
                                        String heroId = comp.getHeroId();

                                        if (!heroId.equals("human")) {
                                            HeroEntry hero = HeroRegistry.get(heroId);
                                            if (hero != null) {
                                                // Reset cooldowns for every ability of the hero
                                                for (int i = 0; i < hero.abilities().size(); i++) {
                                                    // Unlike /solsalio reset, index 3 is included here
                                                    // and toggle state is left alone. The reply below is
                                                    // sent even for human or an unregistered id, where
                                                    // nothing was reset.
                                                    comp.setCooldown(i, 0);
                                                }
                                            }
                                        }

                                        ctx.getSource().method_9226(() -> class_2561.method_43471("solsalio.cooldown.reset"), false);
                                        return 1;
                                    })))
            );
        });
    }

    // --- /solsalio info ---

    private static final Map<String, String[]> HERO_INFO_KEYS = Map.of(
            "antimage", new String[]{"weapon", "persecutor", "mana_break", "blink", "fenlaria", "mana_void"},
            "ancientapparition", new String[]{"bone_chill", "cold_feet", "ice_vortex", "chilling_touch", "ice_blast"},
            "axe", new String[]{"weapon", "one_man_army", "berserkers_call", "battle_hunger", "counter_helix", "culling_blade"},
            "doom", new String[]{"lvl_pain", "devour", "scorched_earth", "infernal_blade", "doom"},
            "dazzle", new String[]{"weapon", "weave", "poison_touch", "shallow_grave", "shadow_wave", "bad_juju"},
            "facelessvoid", new String[]{"distortion_field", "time_walk", "time_dilation", "time_lock", "chronosphere"},
            "phoenix", new String[]{"intro", "dying_light", "icarus_dive", "fire_spirits", "sun_ray", "supernova"},
            "oracle", new String[]{"weapon", "shift_modes", "fortunes_end", "fates_edict", "purifying_flames", "false_promise"},
            "wraithking", new String[]{"vampiric_spirit", "wraithfire_blast", "bone_guard", "mortal_strike", "reincarnation"}
    );

    /**
     * Prints a hero's guide to the player as separate messages: a title with the display name,
     * then one section for each key listed for heroId in HERO_INFO_KEYS, in the array's order.
     * Each section comes from the translation solsalio.guide.hero.<heroId>.<key>; for axe and
     * culling_blade that is solsalio.guide.hero.axe.culling_blade. HERO_INFO_KEYS is a fixed
     * Map.of with nine heroes, so a registered hero outside it gets only the title and a no-info
     * line.
     */
    private static void sendHeroInfo(class_3222 player, String heroId, HeroEntry hero) {
        // sep is a fixed formatted line, printed between sections and once more at the end.
        String sep = "§8§m                                        ";
        player.method_43496(class_2561.method_43470("§f§l========== " + hero.name() + " =========="));
        // The lookup uses the exact id passed in, so case must match the map's keys.
        String[] keys = HERO_INFO_KEYS.get(heroId);
        if (keys == null) {
            player.method_43496(class_2561.method_43470("§cNo detailed info available."));
            return;
        }
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            class_2561 msg = class_2561.method_43471("solsalio.guide.hero." + heroId + "." + key);
            // The translated text is flattened and split on newline with limit -1, so trailing
            // empty lines are kept and an empty translation still yields one element.
            String[] lines = msg.getString().split("\n", -1);
            if (lines.length > 0) {
                // The first line is the section heading; it is always sent, because this split
                // never returns an empty array.
                player.method_43496(class_2561.method_43470("§f§l» " + lines[0]));
            }
            for (int j = 1; j < lines.length; j++) {
                String line = lines[j];
                // Empty lines go out as blank messages to keep the spacing, and other lines get
                // the indent and format prefix.
                if (line.isEmpty()) {
                    player.method_43496(class_2561.method_43470(""));
                } else {
                    player.method_43496(class_2561.method_43470("§7  " + line));
                }
            }
            // Together with the sep after the loop, every section ends with exactly one sep, the
            // last one included.
            if (i < keys.length - 1) player.method_43496(class_2561.method_43470(sep));
        }
        player.method_43496(class_2561.method_43470(sep));
    }
}
