/*
 * Static front over one LockSlotConfig that the commands and the renderer share. init must run
 * before any other method, since the config stays null until then. Each mutating method changes
 * the config and saves it to disk immediately. The query methods map player inventory indices onto
 * the 1-based slot numbers users type and the config stores.
 */
package com.example.lockslot;

import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1735;

@Environment(EnvType.CLIENT)
public final class LockSlotState {
	private static LockSlotConfig config;

	private LockSlotState() {
	}

	public static void init() {
		config = LockSlotConfig.load();
	}

	public static LockSlotConfig config() {
		return config;
	}

	/**
	 * Returns the new state: false if the slot was locked and is now free, true if it was just
	 * locked.
	 */
	public static boolean toggleHotbar(int slot) {
		if (config.hotbarSlots().contains(slot)) {
			// Set has no index-based remove, so the int is boxed and removed by value.
			config.hotbarSlots().remove(slot);
			config.save();
			return false;
		}
		config.hotbarSlots().add(slot);
		config.save();
		return true;
	}

	public static boolean toggleInventory(int slot) {
		if (config.inventorySlots().contains(slot)) {
			config.inventorySlots().remove(slot);
			config.save();
			return false;
		}
		config.inventorySlots().add(slot);
		config.save();
		return true;
	}

	public static void clearAll() {
		config.clearAll();
		config.save();
	}

	public static void setColor(String color) {
		config.setColor(color);
		config.save();
	}

	public static LockColor color() {
		return config.lockColor();
	}

	public static boolean isLockedHotbar(int userSlot) {
		return config.hotbarSlots().contains(userSlot);
	}

	public static boolean isLockedInventory(int userSlot) {
		return config.inventorySlots().contains(userSlot);
	}

	// Player inventory indices 0-8 are the hotbar, 9-35 the main inventory.
	public static boolean isLockedPlayerInventoryIndex(int playerInventoryIndex) {
		// Index 4 maps to hotbar slot 5, and index 20 maps to inventory slot 12; anything outside
		// 0-35 is never locked.
		if (playerInventoryIndex >= 0 && playerInventoryIndex <= 8) {
			return isLockedHotbar(playerInventoryIndex + 1);
		}
		if (playerInventoryIndex >= 9 && playerInventoryIndex <= 35) {
			return isLockedInventory(playerInventoryIndex - 8);
		}
		return false;
	}

	public static boolean isLockedSlot(class_1735 slot) {
		// Null gives false; otherwise only a slot whose field_7871 is a class_1661 is checked,
		// using the index from method_34266.
		return slot != null
				&& slot.field_7871 instanceof class_1661
				&& isLockedPlayerInventoryIndex(slot.method_34266());
	}

	public static String hotbarList() {
		// Sorting keeps the output ordered whatever Set implementation the loaded config holds.
		return format(config.hotbarSlots().stream().sorted().toList());
	}

	public static String inventoryList() {
		return format(config.inventorySlots().stream().sorted().toList());
	}

	private static String format(List<Integer> slots) {
		if (slots.isEmpty()) return "-";
		return slots.stream().map(String::valueOf).collect(Collectors.joining(", "));
	}
}
