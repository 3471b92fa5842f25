// Stand-in for Brigadier's SuggestionsBuilder: the word being typed and its completions.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class SuggestionsBuilder {
	private final String remaining;
	private final List<String> result = new ArrayList<>();

	public SuggestionsBuilder(String remaining) {
		this.remaining = remaining;
	}

	public String getRemaining() {
		return this.remaining;
	}

	public void suggest(String text) {
		this.result.add(text);
	}

	/**
	 * Order and duplicates stay as suggested; Brigadier dedupes and sorts them.
	 */
	public CompletableFuture<Suggestions> buildFuture() {
		return CompletableFuture.completedFuture(new Suggestions(this.result));
	}
}
