// Host stand-in for Minecraft's MinecraftClient: the client of the local player, with its world and
// task queue. It keeps a copy of each server entity (same id and UUID), made when the entity spawns,
// moved after each server tick, and dropped when the entity is removed.
package net.minecraft;

import host.TaskQueue;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.server.MinecraftServer;

public class class_310 extends TaskQueue {
    private static class_310 instance;
    private final MinecraftServer server;
    public class_638 field_1687;
    public class_746 field_1724;
    public class_239 field_1765;
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690;
    public class_437 field_1755;
    private final class_1041 window = new class_1041();
    private final class_1144 soundManager = new class_1144();
    private final class_1007 playerRenderer;
    private final java.util.Map<class_1299<?>, class_897<?>> renderers = new java.util.HashMap<>();
    public final class_312 field_1729 = new class_312(this);
    public final class_757 field_1773 = new class_757();
    private int mouseX;
    private int mouseY;

    public class_310(MinecraftServer server) {
        instance = this;
        this.server = server;
        this.field_1690 = new class_315();
        this.field_1687 = new class_638(server.method_30002().method_30349());
        class_5617.class_5618 context = new class_5617.class_5618();
        this.playerRenderer = new class_1007(context, false);
        LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(class_1299.field_6097, playerRenderer,
                new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public <T extends class_1309> void register(class_3887<T, ?> feature) {
                        playerRenderer.method_4046((class_3887<class_742, class_591<class_742>>) (Object) feature);
                    }
                }, context);
        net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry.host$FACTORIES.forEach((type, factory) -> renderers.put(type, factory.create(context)));
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    /** The game's own key handling: hotbar keys, drop, use, attack, pick, and holding attack to break blocks. */
    public void method_1508() {
        for (int i = 0; i < 9; i++) {
            while (class_315.host$hotbar[i].method_1436()) host$selectSlot(i);
        }
        while (class_315.host$drop.method_1436()) {
            class_3222 player = host$serverPlayer();
            server.execute(() -> player.method_7290(false));
        }
        while (class_315.host$use.method_1436()) method_1583();
        while (class_315.host$attack.method_1436()) method_1536();
        while (class_315.host$pick.method_1436()) method_1511();
        method_1590(field_1755 == null && class_315.host$attack.method_1434());
    }

    /** Middle click: picking a block into the hotbar, which the host's flat world offers nothing for. */
    public void method_1511() {
    }

    /** Holding attack breaks the block under the crosshair; the host's console hits entities only. */
    public void method_1590(boolean breaking) {
    }

    public void host$selectSlot(int slot) {
        field_1724.method_31548().field_7545 = slot;
        class_3222 player = host$serverPlayer();
        server.execute(() -> player.method_31548().field_7545 = slot);
    }

    /** A key goes down: to the open screen, or to the key bindings, which the next tick reads. */
    public void host$key(int code) {
        if (field_1755 != null) field_1755.method_25404(code, 0, 0);
        else class_304.host$press(code);
    }

    /** A left click on the open screen; the mouse stays there for the frames that follow. */
    public void host$click(int x, int y) {
        mouseX = x;
        mouseY = y;
        if (field_1755 != null) field_1755.method_25402(x, y, 0);
    }

    /** One frame: the entities, then the HUD and the open screen, as the lines of what was drawn. */
    public List<String> host$frame() {
        List<String> drawn = new ArrayList<>();
        class_4597 vertexConsumers = layer -> new host.RecordingVertices(layer, drawn);
        class_289.host$drawn = drawn;
        drawn.add("world");
        class_4587 worldMatrices = new class_4587();
        net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(
                new net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext() {
                    public class_4587 matrixStack() {
                        return worldMatrices;
                    }

                    public class_4184 camera() {
                        return field_1773.method_19418();
                    }

                    public float tickDelta() {
                        return 1.0F;
                    }

                    public class_4597 consumers() {
                        return vertexConsumers;
                    }
                });
        for (class_1297 entity : field_1687.host$entities()) {
            if (entity instanceof class_742 player) {
                drawn.add("player " + player.method_5477().getString());
                playerRenderer.method_4215(player, player.method_36454(), 1.0F, new class_4587(), vertexConsumers, 0xF000F0);
            } else if (renderers.containsKey(entity.method_5864())) {
                @SuppressWarnings("unchecked") class_897<class_1297> typed = (class_897<class_1297>) renderers.get(entity.method_5864());
                drawn.add("entity " + class_7923.field_41177.method_10221(entity.method_5864()) + " texture " + typed.method_3931(entity));
                typed.method_3936(entity, entity.method_36454(), 1.0F, new class_4587(), vertexConsumers, 0xF000F0);
            }
        }
        class_289.host$drawn = null;
        class_332 context = new class_332(this, drawn);
        for (int slot = 0; slot < 9; slot++) {
            class_1799 stack = field_1724.method_31548().method_5438(slot);
            if (stack.method_7960()) continue;
            int x = window.method_4486() / 2 - 88 + slot * 20;
            int y = window.method_4502() - 19;
            context.host$record("item " + class_7923.field_41178.method_10221(stack.method_7909()) + " " + x + "," + y);
            context.method_51432(field_1772, stack, x, y, null);
        }
        HudRenderCallback.EVENT.invoker().onHudRender(context, 1.0F);
        if (field_1755 != null) field_1755.method_25394(context, mouseX, mouseY, 1.0F);
        return drawn;
    }

    /** The local player leaves the world. */
    public void host$disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(field_1724.field_3944, this);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public MinecraftServer host$server() {
        return server;
    }

    /** The local player as the server has it. */
    public class_3222 host$serverPlayer() {
        return server.host$localPlayer();
    }

    /** A server entity spawned: the client makes its copy. */
    public void host$spawn(class_1297 entity) {
        class_1297 copy;
        if (entity == server.host$localPlayer()) {
            copy = field_1724 = new class_746(field_1687, new class_634(this), entity.method_5477().getString());
        } else if (entity instanceof class_1657 player) {
            copy = new class_742(field_1687, player.method_5477().getString());
        } else {
            copy = entity.method_5864().method_5883(field_1687);
        }
        if (copy == null) return;
        copy.host$setIdentity(entity.method_5628(), entity.method_5667());
        copy.method_5814(entity.method_23317(), entity.method_23318(), entity.method_23321());
        field_1687.method_8649(copy);
    }

    public void host$remove(class_1297 entity) {
        class_1297 copy = field_1687.method_8469(entity.method_5628());
        if (copy != null) copy.method_5650(entity.method_35049());
        field_1687.host$entities().remove(copy);
    }

    /**
     * Left click: attacks the entity under the crosshair on the client (AttackEntityCallback), then on
     * the server, where the callback runs again before the player's attack.
     */
    public boolean method_1536() {
        if (!(field_1765 instanceof class_3966 hit)) return false;
        if (AttackEntityCallback.EVENT.invoker().interact(field_1724, field_1687, class_1268.field_5808, hit.method_17782(), hit)
                != class_1269.field_5811) return false;
        class_3222 player = host$serverPlayer();
        int id = hit.method_17782().method_5628();
        server.execute(() -> {
            class_1297 target = player.method_37908().method_8469(id);
            if (target != null && AttackEntityCallback.EVENT.invoker().interact(player, player.method_37908(),
                    class_1268.field_5808, target, new class_3966(target)) == class_1269.field_5811) {
                player.method_7324(target);
            }
        });
        return true;
    }

    /** Right click: each hand in turn uses its item on the client, then on the server, until one is accepted. */
    public void method_1583() {
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = field_1724.method_5998(hand);
            if (stack.method_7960()) continue;
            class_1269 result = stack.method_7909().method_7836(field_1687, field_1724, hand).method_5467();
            class_3222 player = host$serverPlayer();
            server.execute(() -> player.host$interactItem(hand));
            if (result.method_23665()) return;
        }
    }

    /** After a server tick: each copy takes its entity's position, velocity, rotation and invisible flag. */
    public void host$follow(class_3218 world) {
        for (class_1297 entity : world.host$entities()) {
            class_1297 copy = field_1687.method_8469(entity.method_5628());
            if (copy == null) continue;
            copy.method_5814(entity.method_23317(), entity.method_23318(), entity.method_23321());
            copy.method_18799(entity.method_18798());
            copy.method_36456(entity.method_36454());
            copy.method_36457(entity.method_36455());
            copy.method_5648(entity.method_5767());
            if (copy == field_1724) {
                for (int slot = 0; slot < field_1724.method_31548().method_5439(); slot++) {
                    field_1724.method_31548().method_5447(slot, ((class_3222) entity).method_31548().method_5438(slot).method_7972());
                }
            }
            if (copy instanceof class_1309 living && entity instanceof class_1309 source) {
                living.method_6127().host$copy(source.method_6127());
                living.method_6033(source.method_6032());
            }
        }
    }

    public void host$tick() {
        host$runTasks();
        if (field_1755 == null) method_1508();
        field_1687.host$tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        class_304.host$releaseAll();
    }
}
