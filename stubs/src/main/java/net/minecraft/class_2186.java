// Host stand-in for Minecraft's EntityArgumentType: a player name or a selector (@s @p @a @e with
// [tag=..,limit=..,type=..]), limited at parse time to one target or to players where the argument says so.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import host.EntitySelector;
import java.util.List;

public class class_2186 implements ArgumentType<EntitySelector> {
    private final boolean single;
    private final boolean playersOnly;

    private class_2186(boolean single, boolean playersOnly) {
        this.single = single;
        this.playersOnly = playersOnly;
    }

    public static class_2186 method_9309() {
        return new class_2186(true, false);
    }

    public static class_2186 method_9305() {
        return new class_2186(true, true);
    }

    public static class_2186 host$entities() {
        return new class_2186(false, false);
    }

    public static class_1297 method_9313(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        List<class_1297> found = context.getArgument(name, EntitySelector.class).resolve(context.getSource());
        if (found.isEmpty()) throw new CommandSyntaxException("No entity was found");
        return found.get(0);
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        for (class_1297 entity : context.getArgument(name, EntitySelector.class).resolve(context.getSource())) {
            if (entity instanceof class_3222 player) return player;
        }
        throw new CommandSyntaxException("No player was found");
    }

    public static List<class_1297> host$getEntities(CommandContext<class_2168> context, String name)
            throws CommandSyntaxException {
        List<class_1297> found = context.getArgument(name, EntitySelector.class).resolve(context.getSource());
        if (found.isEmpty()) throw new CommandSyntaxException("No entity was found");
        return found;
    }

    @Override
    public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        EntitySelector selector = EntitySelector.parse(reader);
        if (single && selector.allowsMany()) {
            reader.setCursor(start);
            // Players-only single arguments get the entity message here, unlike Minecraft, which
            // reports that only one player is allowed.
            throw reader.error("Only one entity is allowed, but the provided selector allows more than one");
        }
        if (playersOnly && selector.includesNonPlayers()) {
            reader.setCursor(start);
            throw reader.error("Only players may be affected by this command, but the provided selector includes entities");
        }
        return selector;
    }
}
