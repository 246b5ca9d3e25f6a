// Host stand-in for Minecraft's ServerPlayerEntity: a player on the server, with the permission level
// the server gives it; its messages go to its client, which the host prints for the local player. It
// is saved to <world>/playerdata as vanilla saves a player (position, health, tags, attributes, effects,
// inventory) with its components.
package net.minecraft;

import dev.onyxstudios.cca.api.v3.entity.EntityComponentFactoryRegistry;
import host.Language;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public final class_3244 field_13987 = new class_3244(this);

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.server = server;
        method_5814(0.5, 64.0, 0.5);
    }

    /** The player's respawn point (a bed or anchor), which the host has none of. */
    public class_2338 method_26280() {
        return null;
    }

    /** Vanilla sends a player its own effects. */
    @Override
    protected void host$effectsChanged(class_1293 effect, boolean removed) {
        field_13987.method_14364(removed ? new class_2718(method_5628(), effect.method_5579()) : new class_2783(method_5628(), effect));
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    @Override
    public MinecraftServer method_5682() {
        return server;
    }

    @Override
    public int method_5691() {
        return server.method_3760().host$permissionLevel(this);
    }

    @Override
    public void method_43496(class_2561 message) {
        method_7353(message, false);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        server.host$chat(this, message, overlay);
    }

    /** The player uses the item in hand, as the server does on a right click; the stack it leaves goes in the hand. */
    public void host$interactItem(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960()) return;
        class_1799 left = stack.method_7909().method_7836(method_37908(), this, hand).method_5466();
        if (left != stack || left.method_7960()) method_6122(hand, left.method_7960() ? class_1799.field_8037 : left);
    }

    @Override
    public boolean method_7290(boolean entireStack) {
        return super.method_7290(entireStack);
    }

    @Override
    public void method_7324(class_1297 target) {
        super.method_7324(target);
    }

    @Override
    public void method_6078(class_1282 source) {
        // The message is built from the damage source's name alone, with the generic key as
        // fallback; vanilla asks the damage tracker for it, and the showDeathMessages rule decides
        // whether it is broadcast.
        super.method_6078(source);
        String key = "death.attack." + source.method_5525();
        class_1297 attacker = source.method_5529();
        if (!Language.has(key)) key = "death.attack.generic";
        class_2561 message = attacker == null ? class_2561.method_43469(key, method_5477())
                : class_2561.method_43469(key, method_5477(), attacker.method_5477());
        for (class_3222 player : server.method_3760().method_14571()) player.method_43496(message);
    }

    public class_2487 host$save() {
        class_2487 nbt = new class_2487();
        // Position goes under separate X, Y and Z keys, unlike vanilla, which stores a Pos list of
        // three doubles.
        nbt.method_10549("X", method_23317());
        nbt.method_10549("Y", method_23318());
        nbt.method_10549("Z", method_23321());
        nbt.method_10548("Health", method_6032());
        class_2499 tags = new class_2499();
        for (String tag : method_5752()) tags.add(class_2519.method_23256(tag));
        nbt.method_10566("Tags", tags);
        nbt.method_10566("Attributes", method_6127().host$save());
        class_2499 effects = new class_2499();
        for (class_1293 effect : method_6026()) {
            class_2487 tag = new class_2487();
            tag.method_10582("Id", class_7923.field_41174.method_10221(effect.method_5579()).toString());
            tag.method_10569("Amplifier", effect.method_5578());
            tag.method_10569("Duration", effect.method_5584());
            tag.method_10556("Ambient", effect.method_5591());
            tag.method_10556("ShowParticles", effect.method_5581());
            tag.method_10556("ShowIcon", effect.method_5592());
            effects.add(tag);
        }
        nbt.method_10566("ActiveEffects", effects);
        class_2499 inventory = new class_2499();
        for (int slot = 0; slot < method_31548().method_5439(); slot++) {
            class_1799 stack = method_31548().method_5438(slot);
            if (stack.method_7960()) continue;
            class_2487 tag = stack.method_7953(new class_2487());
            // Slot is an int holding the raw index, where vanilla writes a byte and gives the
            // armor and offhand slots their own numbers.
            tag.method_10569("Slot", slot);
            inventory.add(tag);
        }
        nbt.method_10566("Inventory", inventory);
        nbt.method_10569("SelectedItemSlot", method_31548().field_7545);
        EntityComponentFactoryRegistry.host$write(this, nbt);
        return nbt;
    }

    public void host$load(class_2487 nbt) {
        method_5814(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"));
        for (int i = 0; i < nbt.method_10554("Tags", 8).size(); i++) method_5780(nbt.method_10554("Tags", 8).method_10608(i));
        method_6127().host$load(nbt.method_10562("Attributes"));
        for (class_2520 element : nbt.method_10554("ActiveEffects", 10)) {
            class_2487 tag = (class_2487) element;
            class_1291 effect = class_7923.field_41174.method_10223(new class_2960(tag.method_10558("Id")));
            if (effect != null) {
                host$putEffect(new class_1293(effect, tag.method_10550("Duration"), tag.method_10550("Amplifier"),
                        tag.method_10577("Ambient"), tag.method_10577("ShowParticles"), tag.method_10577("ShowIcon")));
            }
        }
        for (class_2520 element : nbt.method_10554("Inventory", 10)) {
            class_2487 tag = (class_2487) element;
            method_31548().method_5447(tag.method_10550("Slot"), class_1799.method_7915(tag));
        }
        method_31548().field_7545 = nbt.method_10550("SelectedItemSlot");
        method_6033(nbt.method_10583("Health"));
        EntityComponentFactoryRegistry.host$read(this, nbt);
    }
}
