// Library replacement for Brigadier: holds the command tree, parses a command line against it and runs
// the command it names. Nodes whose requirement the source fails are invisible to it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /**
     * Brigadier parses into ParseResults first and handles redirects and forks; here parsing and
     * the run are one step.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        Command<S> command = parse(root, new StringReader(input), source, arguments);
        return command.run(new CommandContext<>(source, input, arguments));
    }

    /** Tries each child of node that the source may use and returns the command of the first full match. */
    private Command<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        CommandSyntaxException best = null;
        for (CommandNode<S> child : candidates(node, reader)) {
            if (!child.canUse(source)) continue;
            StringReader childReader = new StringReader(reader);
            Map<String, Object> childArguments = new HashMap<>(arguments);
            try {
                child.parse(childReader, childArguments);
                if (childReader.canRead() && childReader.peek() != ' ') {
                    throw childReader.error("Expected whitespace to end one argument, but found trailing data");
                }
                Command<S> command;
                if (!childReader.canRead()) {
                    if (child.getCommand() == null) throw childReader.error(UNKNOWN);
                    command = child.getCommand();
                } else {
                    childReader.skip();
                    command = parse(child, childReader, source, childArguments);
                }
                arguments.putAll(childArguments);
                return command;
            } catch (CommandSyntaxException e) {
                if (best == null || e.getCursor() > best.getCursor()) best = e;
            }
        }
        // Brigadier throws a child's own error only when exactly one child failed, else a generic
        // one; here the failure whose cursor got furthest is thrown.
        if (best != null) throw best;
        throw reader.error(node == root ? UNKNOWN : "Incorrect argument for command");
    }

    private Collection<CommandNode<S>> candidates(CommandNode<S> node, StringReader reader) {
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode<S> literal && literal.matches(reader)) return List.of(child);
        }
        return node.getChildren().stream().filter(child -> child instanceof ArgumentCommandNode).toList();
    }
}
