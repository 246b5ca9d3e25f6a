package com.solsalio;

import com.solsalio.api.command.SolsalioCommand;
import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;
import com.solsalio.api.data.SolsalioWorldData;
import com.solsalio.api.network.SolsalioNetworking;
import com.solsalio.api.network.SelectHeroPayload;
import com.solsalio.api.registry.AbilityEntry;
import com.solsalio.api.registry.ColorByEffectRegistry;
import com.solsalio.api.registry.HeroEntry;
import com.solsalio.api.registry.HeroGuiData;
import com.solsalio.api.registry.HeroGuiRegistry;
import com.solsalio.api.registry.HeroRegistry;
import com.solsalio.api.registry.ModelColor;
import com.solsalio.api.system.SolsalioTickHandler;
import com.solsalio.api.system.ElytraHandler;
import com.solsalio.api.system.PassiveHandler;
import com.solsalio.item.GuideBookItem;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main entry point for the Solsalio library.
 */
public class SolsalioLibrary implements ModInitializer {

    public static final String MOD_ID = "solsalio";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** The guide book item — given to every player on first join. */
    public static final class_1792 GUIDE_BOOK = new GuideBookItem();

    @Override
    public void onInitialize() {
        // Register all heroes and abilities
        HeroRegistry.initialize();

        // Register commands
        SolsalioCommand.register();

        // Register the per-player tick handler
        SolsalioTickHandler.register();

        // Register passive system
        PassiveHandler.register();
        ElytraHandler.register();

        // Register hero GUI data
        HeroGuiRegistry.initialize();

        // Register the guide book item and sounds
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "guide_book"), GUIDE_BOOK);
        class_2378.method_10230(class_7923.field_41172, new class_2960(MOD_ID, "silence"),
                class_3414.method_47908(new class_2960(MOD_ID, "silence")));

        // Register special color effect conditions
        ColorByEffectRegistry.register(
                new class_2960("meldadex", "immortality"),
                new ModelColor(0.5f, 0.5f, 0.5f, 0.5f));

        ColorByEffectRegistry.register(
                new class_2960("reincarnation", "ghost_active"),
                new ModelColor(0.0f, 1.0f, 0.0f, 0.7f));

        ColorByEffectRegistry.register(
                new class_2960("meldadex", "immunity"),
                new ModelColor(1.0f, 1.0f, 0.0f, 1.0f));

        // When a player disconnects, reset toggles flagged to reset on death
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);
            String heroId = comp.getHeroId();

            if (heroId.equals("human")) return;

            HeroEntry hero = HeroRegistry.get(heroId);
            if (hero == null) return;

            for (int i = 0; i < hero.abilities().size(); i++) {
                AbilityEntry ability = hero.abilities().get(i);
                if (ability.toggle() != null && ability.toggle().resetOnDeath()) {
                    comp.setToggled(i, false);
                    comp.setToggleTicks(i, 0);
                }
            }
        });

        // Give the guide book to players on their first join
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            var worldData = SolsalioWorldData.get(server);
            if (!worldData.hasReceivedGuideBook(player.method_5667())) {
                player.method_31548().method_7394(new class_1799(GUIDE_BOOK));
                worldData.markGuideBookReceived(player.method_5667());
                LOGGER.info("[Solsalio] Gave guide book to {}", player.method_5477().getString());
            }
        });

        // Hero selection — execute the set command on the server
        ServerPlayNetworking.registerGlobalReceiver(SolsalioNetworking.SELECT_HERO, (server, player, handler, buf, responseSender) -> {
            SelectHeroPayload payload = SelectHeroPayload.read(buf);
            server.execute(() -> {
                String heroId = payload.heroId();
                // The id is spliced into a command, so it must stay a single argument
                if (heroId == null || heroId.chars().anyMatch(Character::isWhitespace)) return;
                class_2168 source = player.method_5671().method_9217().method_9206(4);
                server.method_3734().method_44252(source, "solsalio set " + heroId);
            });
        });

        // Hero GUI data request — look up and send back
        ServerPlayNetworking.registerGlobalReceiver(SolsalioNetworking.REQUEST_HERO_GUI, (server, player, handler, buf, responseSender) -> {
            String heroId = buf.method_19772();
            server.execute(() -> {
                HeroGuiData data = HeroGuiRegistry.get(heroId);
                if (data != null) {
                    SolsalioNetworking.sendHeroGui(player, data);
                }
            });
        });

        // Sync all heroes and existing players on join
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 newPlayer = handler.method_32311();
            server.execute(() -> {
                // Send all hero definitions to the joining player
                SolsalioNetworking.sendAllHeroes(newPlayer);

                // Send each online player's hero data to the joining player
                for (class_3222 online : server.method_3760().method_14571()) {
                    SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(online);
                    SolsalioNetworking.sendHero(newPlayer, online, comp.getHeroId());
                }
            });
        });
    }
}
