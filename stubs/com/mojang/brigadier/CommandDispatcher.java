// Stand-in for Brigadier's CommandDispatcher: walks the tree word by word to run or complete input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public final class CommandDispatcher<S> {
	private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

	public void register(LiteralArgumentBuilder<S> command) {
		this.root.then(command);
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		Map<String, Object> arguments = new HashMap<>();
		Command<S> command = walk(input.split(" ", -1), 0, arguments).getCommand();
		if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		return command.run(new CommandContext<>(source, arguments));
	}

	/**
	 * Takes raw text, where Brigadier's takes the ParseResults of parse.
	 */
	public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
		String[] words = input.split(" ", -1);
		CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
		SuggestionsBuilder builder = new SuggestionsBuilder(words[words.length - 1]);
		for (ArgumentBuilder<S, ?> node : walk(words, 1, context.arguments()).getArguments()) {
			node.listSuggestions(context, builder);
		}
		return builder.buildFuture();
	}

	// The node reached by the words but the last few.
	private ArgumentBuilder<S, ?> walk(String[] words, int left, Map<String, Object> arguments) throws CommandSyntaxException {
		ArgumentBuilder<S, ?> node = this.root;
		words:
		for (int i = 0; i < words.length - left; i++) {
			CommandSyntaxException refused = null;
			// Children are tried in the order they were added, and the first to accept the word
			// wins; Brigadier prefers a literal whose name matches over any argument child.
			for (ArgumentBuilder<S, ?> child : node.getArguments()) {
				try {
					if (child.parse(words[i], arguments)) {
						node = child;
						continue words;
					}
				} catch (CommandSyntaxException e) {
					refused = e;
				}
			}
			throw refused != null ? refused : new CommandSyntaxException("Unknown command or argument: " + words[i]);
		}
		return node;
	}
}
