/*
 * Persistent lock settings kept as pretty-printed JSON in lockslot.json under the loader's config
 * directory: locked hotbar and inventory slot numbers plus a color id. Gson fills the fields
 * directly, then sanitize repairs missing sets, drops out-of-range slots and resets unknown colors
 * to red. Errors never reach callers: unreadable files are replaced by defaults and write failures
 * are ignored.
 */
package com.example.lockslot;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class LockSlotConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("lockslot.json");

	private Set<Integer> hotbarSlots = new TreeSet<>();
	private Set<Integer> inventorySlots = new TreeSet<>();
	private String color = LockColor.RED.id();

	public static LockSlotConfig load() {
		// A missing file is written with defaults at once, so one exists after the first load.
		if (!Files.exists(PATH)) {
			LockSlotConfig config = new LockSlotConfig();
			config.save();
			return config;
		}

		try (Reader reader = Files.newBufferedReader(PATH)) {
			LockSlotConfig config = GSON.fromJson(reader, LockSlotConfig.class);
			// Gson returns null for an empty file.
			if (config == null) config = new LockSlotConfig();
			config.sanitize();
			return config;
		} catch (Exception ignored) {
			// Malformed JSON ends up here, and the bad file is overwritten with defaults, losing
			// its contents.
			LockSlotConfig config = new LockSlotConfig();
			config.save();
			return config;
		}
	}

	public void save() {
		try {
			Files.createDirectories(PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(PATH)) {
				GSON.toJson(this, writer);
			}
		} catch (IOException ignored) {
		}
	}

	/**
	 * Returns the live set; callers change it in place and then call save.
	 */
	public Set<Integer> hotbarSlots() {
		return this.hotbarSlots;
	}

	public Set<Integer> inventorySlots() {
		return this.inventorySlots;
	}

	public String color() {
		return this.color;
	}

	public LockColor lockColor() {
		return LockColor.byId(this.color);
	}

	public void setColor(String color) {
		// Invalid ids are not rejected; sanitize turns them back into red.
		this.color = color;
		sanitize();
	}

	public void clearAll() {
		this.hotbarSlots.clear();
		this.inventorySlots.clear();
	}

	private void sanitize() {
		if (this.hotbarSlots == null) this.hotbarSlots = new TreeSet<>();
		if (this.inventorySlots == null) this.inventorySlots = new TreeSet<>();
		// A file with hotbar [0, 4, 12] loads as [4].
		this.hotbarSlots.removeIf(slot -> slot < 1 || slot > 9);
		this.inventorySlots.removeIf(slot -> slot < 1 || slot > 27);
		if (this.color == null || !LockColor.isValid(this.color)) this.color = LockColor.RED.id();
	}
}
