// Host stand-in for Minecraft's ServerCommandSource: who runs a command, where, with what permission
// level, and where its feedback goes.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final class_2165 output;
    private final class_243 position;
    private final class_3218 world;
    private final int level;
    private final String name;
    private final class_2561 displayName;
    private final MinecraftServer server;
    private final class_1297 entity;
    private final boolean silent;

    public class_2168(class_2165 output, class_243 position, class_3218 world, int level, String name,
                      class_2561 displayName, MinecraftServer server, class_1297 entity) {
        this(output, position, world, level, name, displayName, server, entity, false);
    }

    private class_2168(class_2165 output, class_243 position, class_3218 world, int level, String name,
                       class_2561 displayName, MinecraftServer server, class_1297 entity, boolean silent) {
        this.output = output;
        this.position = position;
        this.world = world;
        this.level = level;
        this.name = name;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
        this.silent = silent;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_3218 method_9225() {
        return world;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_1297 method_9228() {
        return entity;
    }

    public class_243 method_9222() {
        return position;
    }

    public String method_9214() {
        return name;
    }

    public class_2561 method_9223() {
        return displayName;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public class_3222 method_44023() {
        return entity instanceof class_3222 player ? player : null;
    }

    public class_2168 method_9206(int level) {
        return new class_2168(output, position, world, level, name, displayName, server, entity, silent);
    }

    public class_2168 method_9230(int maxLevel) {
        return level <= maxLevel ? this : method_9206(maxLevel);
    }

    public class_2168 method_9217() {
        return new class_2168(output, position, world, level, name, displayName, server, entity, true);
    }

    public class_2168 method_9232(class_1297 entity) {
        return new class_2168(output, position, world, level, entity.method_5477().getString(), entity.method_5477(),
                server, entity, silent);
    }

    public class_2168 method_9208(class_243 position) {
        return new class_2168(output, position, world, level, name, displayName, server, entity, silent);
    }

    /**
     * Unlike Minecraft, no game rule is consulted here, ops are players at permission level 2 or
     * more, and the line relayed to them is plain text, not the grey italic admin message.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        if (silent) return;
        class_2561 text = feedback.get();
        if (output.method_9200()) output.method_43496(text);
        if (broadcastToOps) {
            for (class_3222 player : server.method_3760().method_14571()) {
                if (player != output && player.method_5691() >= 2) {
                    player.method_43496(class_2561.method_43470("[" + name + ": " + text.getString() + "]"));
                }
            }
        }
    }

    public void method_9213(class_2561 message) {
        // This stub only checks silent, unlike Minecraft, which also asks the output whether it
        // tracks output.
        if (!silent) output.method_43496(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061));
    }
}
