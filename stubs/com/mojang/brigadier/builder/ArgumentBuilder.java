// Stand-in for Brigadier's ArgumentBuilder; the builders are the command tree here.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
	private final String name;
	// Null for a literal, which matches its name exactly.
	private final ArgumentType<?> type;
	SuggestionProvider<S> suggestionsProvider;
	private Command<S> command;

	ArgumentBuilder(String name, ArgumentType<?> type) {
		this.name = name;
		this.type = type;
	}

	/**
	 * Keeps the builder itself as the child, so later changes still show; Brigadier's then builds
	 * a node from it at once.
	 */
	public T then(ArgumentBuilder<S, ?> argument) {
		this.arguments.add(argument);
		return (T) this;
	}

	public T executes(Command<S> command) {
		this.command = command;
		return (T) this;
	}

	public List<ArgumentBuilder<S, ?>> getArguments() {
		return this.arguments;
	}

	public Command<S> getCommand() {
		return this.command;
	}

	// Whether the word is this node; an argument puts its parsed value into arguments.
	public boolean parse(String word, Map<String, Object> arguments) throws CommandSyntaxException {
		if (this.type == null) return this.name.equals(word);
		arguments.put(this.name, this.type.parse(word));
		return true;
	}

	public void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
		// Case-sensitive here; Brigadier's literal nodes compare in lower case.
		if (this.type == null && this.name.startsWith(builder.getRemaining())) builder.suggest(this.name);
		if (this.suggestionsProvider != null) this.suggestionsProvider.getSuggestions(context, builder);
	}
}
