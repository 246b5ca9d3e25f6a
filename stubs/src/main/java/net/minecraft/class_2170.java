// Host stand-in for Minecraft's CommandManager: builds the server's command tree (the host's vanilla
// commands, then CommandRegistrationCallback) and runs command lines, reporting errors to the source.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import host.VanillaCommands;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170(class_5364 environment, class_7157 registryAccess) {
        VanillaCommands.register(dispatcher);
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, registryAccess, environment);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<class_2168> method_9235() {
        return dispatcher;
    }

    public int method_44252(class_2168 source, String command) {
        return method_9249(source, command.startsWith("/") ? command.substring(1) : command);
    }

    /** Runs the command; a syntax error is sent to the source with the place it points at. */
    public int method_9249(class_2168 source, String command) {
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                int cursor = Math.min(e.getInput().length(), e.getCursor());
                class_5250 context = class_2561.method_43473();
                if (cursor > 10) context.method_27693("...");
                // Unlike Minecraft, the context is plain text: no grey colour, no red underlined
                // remainder, no italic marker and no click-to-suggest event.
                context.method_27693(e.getInput().substring(Math.max(0, cursor - 10), cursor));
                if (cursor < e.getInput().length()) context.method_27693(e.getInput().substring(cursor));
                source.method_9213(context.method_27693("<--[HERE]"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
        }
        return 0;
    }

    /** Host stand-in for CommandManager.RegistrationEnvironment. */
    public enum class_5364 {
        field_25419, field_25420, field_25421
    }
}
