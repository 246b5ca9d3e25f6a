// Host (stand-in for Minecraft's own commands): the vanilla commands the program dispatches or a user
// needs to reach its jobs, with vanilla's feedback.
package host;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_243;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class VanillaCommands {
    /** A namespaced id such as minecraft:pig. */
    public static final ArgumentType<class_2960> ID = reader -> {
        int start = reader.getCursor();
        while (reader.canRead() && "abcdefghijklmnopqrstuvwxyz0123456789_-.:/".indexOf(reader.peek()) >= 0) reader.skip();
        String id = reader.getString().substring(start, reader.getCursor());
        if (id.isEmpty()) throw reader.error("Expected a resource location");
        return new class_2960(id);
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
        dispatcher.register(class_2170.method_9247("summon").requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("entity", ID).executes(VanillaCommands::summon)));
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
        String who = targets.size() == 1 ? targets.get(0).method_5477().getString() : targets.size() + " targets";
        ctx.getSource().method_9226(() -> class_2561.method_43470("Applied effect " + name.getString() + " to " + who), true);
        return applied;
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
