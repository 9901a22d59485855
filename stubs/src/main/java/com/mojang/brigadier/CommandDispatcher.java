// Stand-in for Brigadier's command dispatcher.
package com.mojang.brigadier;

import java.util.*;
import java.util.function.*;

public class CommandDispatcher<S> {
    private final Node<S> root = new Node<>(null, false);

    public void register(Node<S> command) { root.then(command); }

    public int execute(String line, S source) {
        Node<S> node = root;
        Map<String, String> arguments = new HashMap<>();
        for (String word : line.trim().split(" +")) {
            // Children are tried in the order they were added, and the first argument or matching
            // literal wins; Brigadier instead takes a literal whose name equals the word before
            // any argument.
            node = node.children.stream().filter(child -> child.argument || child.name.equals(word)).findFirst().orElse(null);
            if (node == null || !node.requirement.test(source)) throw new CommandSyntaxException("Unknown command at: " + word);
            if (node.argument) arguments.put(node.name, word);
        }
        if (node.command == null) throw new CommandSyntaxException("Incomplete command: " + line);
        return node.command.run(new CommandContext<>(source, arguments));
    }

    public static class Node<S> {
        private final String name;
        private final boolean argument;
        private final List<Node<S>> children = new ArrayList<>();
        private Predicate<S> requirement = source -> true;
        private Command<S> command;

        public Node(String name, boolean argument) { this.name = name; this.argument = argument; }

        public Node<S> then(Node<S> child) { children.add(child); return this; }

        public Node<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }

        public Node<S> executes(Command<S> command) { this.command = command; return this; }
    }

    public interface Command<S> { int run(CommandContext<S> context); }

    public record CommandContext<S>(S getSource, Map<String, String> arguments) {}

    public static class CommandSyntaxException extends RuntimeException {
        public CommandSyntaxException(String message) { super(message); }
    }
}
