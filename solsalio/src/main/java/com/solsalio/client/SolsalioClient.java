/*
 * Sets up the client at startup. It registers six ability keys and two screen keys and reads them
 * at the end of every client tick. It installs receivers that apply server syncs of hero ids, hero
 * GUI data and the whole hero registry, resets the local hero on disconnect, and adds an elytra
 * layer to player renderers. Ability presses travel to the server as "solsalio use N" commands.
 * Each receiver reads its buffer at once and hands the rest of the work to client.execute.
 */
package com.solsalio.client;

import com.solsalio.SolsalioLibrary;
import com.solsalio.api.network.SolsalioNetworking;
import com.solsalio.api.network.SyncHeroGuiPayload;
import com.solsalio.api.registry.HeroRegistry;
import com.solsalio.client.hud.SolsalioHud;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1007;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

/**
 * Client entrypoint: key bindings, network receivers and renderers.
 */
@Environment(EnvType.CLIENT)
public class SolsalioClient implements ClientModInitializer {

    /**
     * These stay null until onInitializeClient assigns them, so the tick handlers that read them
     * are registered only after the assignments.
     */
    public static class_304 ability1, ability2, ability3, ability4, ability5, ability6;
    /**
     * Assigned just before their own tick handlers are registered, for the same reason as the
     * ability keys.
     */
    public static class_304 openHeroView, openHeroSelect;

    /**
     * One category string is passed to all eight bindings, so they share a single heading.
     */
    public static final String CATEGORY = "key.category.solsalio.abilities";

    @Override
    public void onInitializeClient() {
        // DAItemsFix: register dual-model predicates for guide_book
        com.evsatro.client.EvsaTroClient.registerDualModelPredicates(
                SolsalioLibrary.GUIDE_BOOK, "guide_book");

        // Key bindings
        ability1 = KeyBindingHelper.registerKeyBinding(new class_304("key.solsalio.ability1", class_3675.class_307.field_1668, GLFW.GLFW_KEY_G, CATEGORY));
        // The defaults G, H, J, K, L and semicolon match, in order, slots 0 to 5 in the tick
        // handler below.
        ability2 = KeyBindingHelper.registerKeyBinding(new class_304("key.solsalio.ability2", class_3675.class_307.field_1668, GLFW.GLFW_KEY_H, CATEGORY));
        ability3 = KeyBindingHelper.registerKeyBinding(new class_304("key.solsalio.ability3", class_3675.class_307.field_1668, GLFW.GLFW_KEY_J, CATEGORY));
        ability4 = KeyBindingHelper.registerKeyBinding(new class_304("key.solsalio.ability4", class_3675.class_307.field_1668, GLFW.GLFW_KEY_K, CATEGORY));
        ability5 = KeyBindingHelper.registerKeyBinding(new class_304("key.solsalio.ability5", class_3675.class_307.field_1668, GLFW.GLFW_KEY_L, CATEGORY));
        ability6 = KeyBindingHelper.registerKeyBinding(new class_304("key.solsalio.ability6", class_3675.class_307.field_1668, GLFW.GLFW_KEY_SEMICOLON, CATEGORY));

        // Ability trigger ticks
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each while loop drains every queued press, so two presses in one tick send two
            // commands. Slots are 0-based: ability1 sends "solsalio use 0".
            if (client.field_1724 == null) return;
            while (ability1.method_1436()) client.field_1724.field_3944.method_45730("solsalio use 0");
            while (ability2.method_1436()) client.field_1724.field_3944.method_45730("solsalio use 1");
            while (ability3.method_1436()) client.field_1724.field_3944.method_45730("solsalio use 2");
            while (ability4.method_1436()) client.field_1724.field_3944.method_45730("solsalio use 3");
            while (ability5.method_1436()) client.field_1724.field_3944.method_45730("solsalio use 4");
            while (ability6.method_1436()) client.field_1724.field_3944.method_45730("solsalio use 5");
        });

        // Hero GUI keys
        openHeroView = KeyBindingHelper.registerKeyBinding(new class_304("key.solsalio.open_hero_view", class_3675.class_307.field_1668, GLFW.GLFW_KEY_O, CATEGORY));
        // O opens the hero view and P opens hero selection.
        openHeroSelect = KeyBindingHelper.registerKeyBinding(new class_304("key.solsalio.open_hero_select", class_3675.class_307.field_1668, GLFW.GLFW_KEY_P, CATEGORY));

        // Every queued press is drained, but a screen opens only while client.field_1755 is null.
        // A press made while that is set is used up and thrown away, not kept for later.
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (openHeroView.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(new com.solsalio.client.gui.HeroViewScreen(null));
                }
            }
        });
        // Works like the view handler: a press opens hero selection only when client.field_1755 is
        // null.
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (openHeroSelect.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(new com.solsalio.client.gui.HeroSelectScreen());
                }
            }
        });

        // Reset the local player's hero data on disconnect
        net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // With no local player there is nothing to reset. Otherwise the component goes back to
            // "human" with 5 mana, the same defaults the server's respawn path uses for a human.
            if (client.field_1724 != null) {
                com.solsalio.api.component.SolsalioPlayerComponent comp =
                    com.solsalio.api.component.SolsalioComponents.PLAYER_DATA.get(client.field_1724);
                comp.setHeroId("human");
                comp.setCurrentMana(5);
            }
        });

        // Inject client screen opener into the shared guide-book item
        com.solsalio.item.GuideBookItem.CLIENT_OPENER = () ->
            class_310.method_1551().method_1507(new com.solsalio.client.gui.GuideBookScreen());

        // Network receivers
        net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.registerGlobalReceiver(SolsalioNetworking.SYNC_HERO_ID,
                (client, handler, buf, responseSender) -> {
                    // The int-then-string read order has to match the order the server writes this
                    // packet in.
                    int entityId = buf.readInt();
                    String heroId = buf.method_19772();
                    // Both values are read before the task is queued, so the deferred task
                    // captures only plain values and never the buffer.
                    client.execute(() -> {
                        if (client.field_1724 == null) return;
                        // The entity id is looked up in the local player's world. If that entity
                        // isn't loaded or isn't a player, the update is dropped. The server sends
                        // it again to everyone after a respawn or a world change.
                        class_1297 e = client.field_1724.method_37908().method_8469(entityId);
                        if (e instanceof class_1657 p) {
                            com.solsalio.api.component.SolsalioPlayerComponent comp =
                                com.solsalio.api.component.SolsalioComponents.PLAYER_DATA.get(p);
                            comp.setHeroId(heroId);
                        }
                    });
                });
        net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.registerGlobalReceiver(SolsalioNetworking.SYNC_HERO_GUI,
                (client, handler, buf, sender) -> {
                    // The payload is decoded eagerly, and the cache is keyed by the hero id inside
                    // the data itself.
                    SyncHeroGuiPayload payload = SyncHeroGuiPayload.read(buf);
                    client.execute(() -> ClientHeroGuiCache.set(payload.data().heroId(), payload.data()));
                });
        net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.registerGlobalReceiver(SolsalioNetworking.SYNC_HEROES,
                (client, handler, buf, responseSender) -> {
                    // The whole hero registry arrives as a single JSON string, read with a limit
                    // of 1,000,000 characters.
                    String json = buf.method_10800(1_000_000);
                    client.execute(() -> {
                        // A parse or load failure is only printed and not rethrown, so a bad
                        // payload doesn't stop the client task.
                        try {
                            var root = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
                            HeroRegistry.loadFromJson(root);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                });

        // Elytra wings on player models
        net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback.EVENT.register(
                (entityType, entityRenderer, registrationHelper, context) -> {
                    // Both tests are needed: the type test picks out players, and the instanceof
                    // gives the typed player renderer that the layer's constructor takes.
                    if (entityType == class_1299.field_6097
                            && entityRenderer instanceof class_1007 playerRenderer) {
                        registrationHelper.register(new com.solsalio.client.render.SolsalioElytraLayer<>(
                                playerRenderer, context.method_32170()));
                    }
                });

        // HUD
        SolsalioHud.register();
    }
}
