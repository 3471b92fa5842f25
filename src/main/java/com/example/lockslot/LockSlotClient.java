/*
 * Client entry point that loads saved lock state, registers the /lockslot command tree and draws a
 * padlock over each locked hotbar slot on every HUD render. Commands toggle hotbar slots 1-9 or
 * inventory slots 1-27, clear every lock, list locks with the current color, or set the color.
 * Each change goes through LockSlotState, which saves it at once. Feedback messages are in
 * Russian.
 */
package com.example.lockslot;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class LockSlotClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// State must load before the command and HUD callbacks can run, since both read the static
		// config, which stays null until init.
		LockSlotState.init();
		registerCommands();
		HudRenderCallback.EVENT.register((drawContext, tickCounter) -> renderHotbarHighlight(drawContext));
	}

	private void registerCommands() {
		// Brigadier rejects slot numbers outside the declared integer ranges before any lambda
		// runs, so the toggle methods only see 1-9 or 1-27.
		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(
				ClientCommandManager.literal("lockslot")
						.executes(this::sendHelp)
						.then(ClientCommandManager.argument("slot", IntegerArgumentType.integer(1, 9))
								.executes(context -> {
									int slot = IntegerArgumentType.getInteger(context, "slot");
									// The returned value is the new state, true meaning now
									// locked, and it picks the message word.
									boolean locked = LockSlotState.toggleHotbar(slot);
									context.getSource().sendFeedback(class_2561.method_43470((locked ? "Заблокирован" : "Разблокирован") + " хотбар-слот " + slot));
									return 1;
								}))
						.then(ClientCommandManager.literal("inv")
								.executes(context -> {
									// A bare "inv" only prints usage and changes nothing.
									context.getSource().sendFeedback(class_2561.method_43470("Используй: /lockslot inv 1-27"));
									return 1;
								})
								.then(ClientCommandManager.argument("slot", IntegerArgumentType.integer(1, 27))
										.executes(context -> {
											int slot = IntegerArgumentType.getInteger(context, "slot");
											boolean locked = LockSlotState.toggleInventory(slot);
											context.getSource().sendFeedback(class_2561.method_43470((locked ? "Заблокирован" : "Разблокирован") + " слот инвентаря " + slot));
											return 1;
										})))
						.then(ClientCommandManager.literal("all")
								.executes(context -> clearAll(context.getSource())))
						.then(ClientCommandManager.literal("clear")
								.executes(context -> clearAll(context.getSource())))
						.then(ClientCommandManager.literal("list")
								.executes(context -> {
									// Lists print sorted slot numbers, or "-" when none are
									// locked.
									context.getSource().sendFeedback(class_2561.method_43470(
											"Хотбар: " + LockSlotState.hotbarList()
													+ " | Инвентарь: " + LockSlotState.inventoryList()
													+ " | Цвет: " + LockSlotState.color().id()
									));
									return 1;
								}))
						.then(ClientCommandManager.literal("color")
								.executes(context -> {
									// With no name given, the command lists the valid color ids
									// instead of changing anything.
									context.getSource().sendFeedback(class_2561.method_43470("Доступные цвета: " + String.join(", ", LockColor.names())));
									return 1;
								})
								.then(ClientCommandManager.argument("name", StringArgumentType.word())
										.suggests((context, builder) -> class_2172.method_9265(LockColor.names(), builder))
										.executes(context -> {
											String name = StringArgumentType.getString(context, "name");
											// Checked here because LockSlotConfig.setColor would
											// silently reset an unknown name to red; this way the
											// user gets an error and the command returns 0.
											if (!LockColor.isValid(name)) {
												context.getSource().sendError(class_2561.method_43470("Неизвестный цвет. Доступно: " + String.join(", ", LockColor.names())));
												return 0;
											}
											LockSlotState.setColor(name);
											context.getSource().sendFeedback(class_2561.method_43470("Цвет замочка: " + name));
											return 1;
										})))
		));
	}

	private int sendHelp(CommandContext<FabricClientCommandSource> context) {
		context.getSource().sendFeedback(class_2561.method_43470("/lockslot 1-9 — переключить слот хотбара | /lockslot inv 1-27 — переключить слот инвентаря | /lockslot color <цвет> | /lockslot list | /lockslot all"));
		return 1;
	}

	private int clearAll(FabricClientCommandSource source) {
		// Shared by both the "all" and "clear" literals.
		LockSlotState.clearAll();
		source.sendFeedback(class_2561.method_43470("Все блокировки сняты"));
		return 1;
	}

	private void renderHotbarHighlight(class_332 drawContext) {
		class_310 client = class_310.method_1551();
		// Nothing is drawn when field_1724 is null or field_1842 is set.
		if (client.field_1724 == null || client.field_1690.field_1842) return;

		int screenWidth = client.method_22683().method_4486();
		int screenHeight = client.method_22683().method_4502();
		// The row starts 91 pixels left of screen center, 22 pixels above the bottom, with slots
		// 20 pixels apart; slot 3 gives x = startX + 40, and the icon lands at startX + 52.
		int startX = screenWidth / 2 - 91;
		int y = screenHeight - 22;
		// The HUD uses the fully opaque form of the chosen color.
		int color = LockSlotState.color().opaqueArgb();

		// Loops over the same 1-based numbers the config stores.
		for (int slot = 1; slot <= 9; slot++) {
			if (!LockSlotState.isLockedHotbar(slot)) continue;
			int x = startX + (slot - 1) * 20;
			LockRenderUtil.drawLockIcon(drawContext, x + 2, y + 2, color);
		}
	}
}
