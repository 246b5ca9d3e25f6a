// Host (stand-in for Minecraft's own commands): the vanilla commands the program dispatches or a user
// needs to reach its jobs, with vanilla's feedback.
package host;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3298;
import net.minecraft.class_7923;

/**
 * Only these nine commands exist, each at level 2, and each in a narrower form than vanilla's.
 */
public final class VanillaCommands {
    /** A namespaced id such as minecraft:pig. */
    public static final ArgumentType<class_2960> ID = reader -> {
        int start = reader.getCursor();
        while (reader.canRead() && "abcdefghijklmnopqrstuvwxyz0123456789_-.:/".indexOf(reader.peek()) >= 0) reader.skip();
        String id = reader.getString().substring(start, reader.getCursor());
        if (id.isEmpty()) throw reader.error("Expected a resource location");
        return new class_2960(id);
    };

    /** One coordinate: a number, or ~ with an optional offset from the source's. */
    public record Coordinate(boolean relative, double value) {
        double resolve(double base) {
            return relative ? base + value : value;
        }
    }

    /**
     * Vanilla also reads ^ local coordinates, and /tp centres whole-number x and z on the block by
     * adding 0.5. This stub reads only ~ and plain numbers and adds nothing.
     */
    public static final ArgumentType<Coordinate> COORDINATE = reader -> {
        boolean relative = reader.canRead() && reader.peek() == '~';
        if (relative) reader.skip();
        return new Coordinate(relative, relative && (!reader.canRead() || reader.peek() == ' ') ? 0 : reader.readDouble());
    };

    private VanillaCommands() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("effect").requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("give")
                        .then(class_2170.method_9244("targets", class_2186.host$entities())
                                .then(class_2170.method_9244("effect", ID)
                                        .executes(ctx -> giveEffect(ctx, 30, 0))
                                        .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(1, 1000000))
                                                .executes(ctx -> giveEffect(ctx, IntegerArgumentType.getInteger(ctx, "seconds"), 0))
                                                .then(class_2170.method_9244("amplifier", IntegerArgumentType.integer(0, 255))
                                                        .executes(ctx -> giveEffect(ctx, IntegerArgumentType.getInteger(ctx, "seconds"),
                                                                IntegerArgumentType.getInteger(ctx, "amplifier")))))))));
        // Vanilla's /effect clear also works with no targets, acting on the source, and can name
        // one effect to clear. Here targets are required and every effect is removed.
        dispatcher.register(class_2170.method_9247("effect").requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("clear").then(class_2170.method_9244("targets", class_2186.host$entities())
                        .executes(VanillaCommands::clearEffects))));
        // Vanilla /summon also takes an optional position and NBT. Here the entity always spawns
        // at the source's position.
        dispatcher.register(class_2170.method_9247("summon").requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("entity", ID).executes(VanillaCommands::summon)));
        // Vanilla /tp also accepts a destination entity, or a bare location for the executing
        // entity. Here targets and x y z are always required.
        dispatcher.register(class_2170.method_9247("tp").requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("targets", class_2186.host$entities())
                        .then(class_2170.method_9244("x", COORDINATE).then(class_2170.method_9244("y", COORDINATE)
                                .then(class_2170.method_9244("z", COORDINATE).executes(ctx -> teleport(ctx, false))
                                        .then(class_2170.method_9244("yaw", COORDINATE).then(class_2170.method_9244("pitch", COORDINATE)
                                                .executes(ctx -> teleport(ctx, true)))))))));
        // Vanilla /setblock takes a block state with properties and NBT, plus a replace, destroy
        // or keep mode. Here only an id is read, and it is placed as its default state with flag
        // 3.
        dispatcher.register(class_2170.method_9247("setblock").requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("x", COORDINATE).then(class_2170.method_9244("y", COORDINATE)
                        .then(class_2170.method_9244("z", COORDINATE).then(class_2170.method_9244("block", ID)
                                .executes(VanillaCommands::setBlock))))));
        dispatcher.register(class_2170.method_9247("function").requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("name", ID).executes(VanillaCommands::function)));
        // Of vanilla's many /execute subcommands, only "as <targets> run <command>" exists here.
        dispatcher.register(class_2170.method_9247("execute").requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("as").then(class_2170.method_9244("targets", class_2186.host$entities())
                        .then(class_2170.method_9247("run").then(class_2170.method_9244("command", StringArgumentType.greedyString())
                                .executes(VanillaCommands::executeAs))))));
        // Vanilla /tag also has a list form, which this stub lacks.
        dispatcher.register(class_2170.method_9247("tag").requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("targets", class_2186.host$entities())
                        .then(class_2170.method_9247("add").then(class_2170.method_9244("name", StringArgumentType.word())
                                .executes(ctx -> tag(ctx, true))))
                        .then(class_2170.method_9247("remove").then(class_2170.method_9244("name", StringArgumentType.word())
                                .executes(ctx -> tag(ctx, false))))));
        // Vanilla /give refuses more than 100 stacks' worth of items. Here any count of at least 1
        // is accepted.
        dispatcher.register(class_2170.method_9247("give").requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("targets", class_2186.host$entities())
                        .then(class_2170.method_9244("item", ID).executes(ctx -> give(ctx, 1))
                                .then(class_2170.method_9244("count", IntegerArgumentType.integer(1))
                                        .executes(ctx -> give(ctx, IntegerArgumentType.getInteger(ctx, "count")))))));
    }

    private static class_243 position(CommandContext<class_2168> ctx) {
        class_243 base = ctx.getSource().method_9222();
        return new class_243(ctx.getArgument("x", Coordinate.class).resolve(base.field_1352),
                ctx.getArgument("y", Coordinate.class).resolve(base.field_1351), ctx.getArgument("z", Coordinate.class).resolve(base.field_1350));
    }

    private static int teleport(CommandContext<class_2168> ctx, boolean rotate) throws CommandSyntaxException {
        class_243 pos = position(ctx);
        List<class_1297> targets = class_2186.host$getEntities(ctx, "targets");
        for (class_1297 target : targets) {
            target.method_20620(pos.field_1352, pos.field_1351, pos.field_1350);
            if (rotate) {
                target.method_36456((float) ctx.getArgument("yaw", Coordinate.class).resolve(target.method_36454()));
                target.method_36457((float) ctx.getArgument("pitch", Coordinate.class).resolve(target.method_36455()));
            }
        }
        String who = who(targets, "entities");
        ctx.getSource().method_9226(() -> class_2561.method_43470(String.format(java.util.Locale.ROOT, "Teleported %s to %.2f, %.2f, %.2f",
                who, pos.field_1352, pos.field_1351, pos.field_1350)), true);
        return targets.size();
    }

    private static int setBlock(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_2338 pos = class_2338.host$of(position(ctx));
        class_2248 block = lookup(class_7923.field_41175, ctx.getArgument("block", class_2960.class), "block");
        ctx.getSource().method_9225().method_8652(pos, block.method_9564(), 3);
        ctx.getSource().method_9226(() -> class_2561.method_43470("Changed the block at " + pos.method_10263() + ", "
                + pos.method_10264() + ", " + pos.method_10260()), true);
        return 1;
    }

    /** Runs each command line of the function with the source, at most at level 2. */
    private static int function(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_2960 id = ctx.getArgument("name", class_2960.class);
        class_3298 file = ctx.getSource().method_9211().host$function(id);
        if (file == null) throw new CommandSyntaxException("Unknown function " + id);
        class_2168 source = ctx.getSource().method_9230(2);
        int count = 0;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(file.method_14482(), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.strip();
                if (line.isEmpty() || line.startsWith("#")) continue;
                // Vanilla rejects a function line that starts with '/'. This stub strips one
                // leading slash and runs the rest.
                source.method_9211().method_3734().method_9249(source, line.startsWith("/") ? line.substring(1) : line);
                count++;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        int executed = count;
        ctx.getSource().method_9226(() -> class_2561.method_43470("Executed " + executed + " commands from function " + id), false);
        return count;
    }

    private static int executeAs(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        String command = StringArgumentType.getString(ctx, "command");
        int result = 0;
        for (class_1297 target : class_2186.host$getEntities(ctx, "targets")) {
            result += ctx.getSource().method_9211().method_3734().method_9249(ctx.getSource().method_9232(target), command);
        }
        return result;
    }

    private static int tag(CommandContext<class_2168> ctx, boolean add) throws CommandSyntaxException {
        String name = StringArgumentType.getString(ctx, "name");
        List<class_1297> targets = class_2186.host$getEntities(ctx, "targets");
        int changed = 0;
        for (class_1297 target : targets) {
            if (add ? target.method_5780(name) : target.method_5738(name)) changed++;
        }
        if (changed == 0) {
            throw new CommandSyntaxException(add ? "Nothing changed. The entities already have the tag or have too many tags"
                    : "Nothing changed. The entities do not have this tag");
        }
        String who = who(targets, "entities");
        ctx.getSource().method_9226(() -> class_2561.method_43470((add ? "Added tag '" : "Removed tag '") + name
                + (add ? "' to " : "' from ") + who), true);
        return changed;
    }

    private static int give(CommandContext<class_2168> ctx, int count) throws CommandSyntaxException {
        class_2960 id = ctx.getArgument("item", class_2960.class);
        if (!class_7923.field_41178.method_10250(id)) throw new CommandSyntaxException("Unknown item '" + id + "'");
        class_1792 item = class_7923.field_41178.method_10223(id);
        List<class_3222> players = class_2186.host$getEntities(ctx, "targets").stream()
                .filter(class_3222.class::isInstance).map(class_3222.class::cast).toList();
        if (players.isEmpty()) throw new CommandSyntaxException("No player was found");
        for (class_3222 player : players) {
            for (int left = count; left > 0; left -= item.method_7882()) {
                class_1799 stack = new class_1799(item, Math.min(left, item.method_7882()));
                if (!player.method_31548().method_7394(stack)) player.method_7329(stack, false, false);
            }
        }
        String name = new class_1799(item).method_7964().getString();
        String who = who(players, "players");
        ctx.getSource().method_9226(() -> class_2561.method_43470("Gave " + count + " [" + name + "] to " + who), true);
        return players.size();
    }

    /** The one target's name, or how many there are. */
    private static String who(List<? extends class_1297> targets, String plural) {
        return targets.size() == 1 ? targets.get(0).method_5477().getString() : targets.size() + " " + plural;
    }

    public static <T> T lookup(class_2378<T> registry, class_2960 id, String kind) throws CommandSyntaxException {
        T value = registry.method_10250(id) ? registry.method_10223(id) : null;
        if (value == null) throw new CommandSyntaxException("Can't find element '" + id + "' of type 'minecraft:" + kind + "'");
        return value;
    }

    private static int giveEffect(CommandContext<class_2168> ctx, int seconds, int amplifier) throws CommandSyntaxException {
        class_1291 effect = lookup(class_7923.field_41174, ctx.getArgument("effect", class_2960.class), "mob_effect");
        List<class_1297> targets = class_2186.host$getEntities(ctx, "targets");
        int applied = 0;
        for (class_1297 target : targets) {
            if (target instanceof class_1309 living
                    && living.method_37222(new class_1293(effect, seconds * 20, amplifier), ctx.getSource().method_9228())) {
                applied++;
            }
        }
        if (applied == 0) {
            throw new CommandSyntaxException("Unable to apply this effect (target is either immune to effects, or has something stronger)");
        }
        class_2561 name = effect.method_5560();
        String who = who(targets, "targets");
        ctx.getSource().method_9226(() -> class_2561.method_43470("Applied effect " + name.getString() + " to " + who), true);
        return applied;
    }

    private static int clearEffects(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        List<class_1297> targets = class_2186.host$getEntities(ctx, "targets");
        int cleared = 0;
        for (class_1297 target : targets) {
            if (target instanceof class_1309 living && living.method_6012()) cleared++;
        }
        if (cleared == 0) throw new CommandSyntaxException("Target has no effects to remove");
        String who = who(targets, "targets");
        ctx.getSource().method_9226(() -> class_2561.method_43470("Removed every effect from " + who), true);
        return cleared;
    }

    private static int summon(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_1299<?> type = lookup(class_7923.field_41177, ctx.getArgument("entity", class_2960.class), "entity_type");
        class_1297 entity = type.method_5883(ctx.getSource().method_9225());
        if (entity == null) throw new CommandSyntaxException("Unable to summon entity");
        class_243 pos = ctx.getSource().method_9222();
        entity.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
        ctx.getSource().method_9225().method_8649(entity);
        ctx.getSource().method_9226(() -> class_2561.method_43470("Summoned new " + entity.method_5477().getString()), true);
        return 1;
    }
}
