/*
 * Runs the lockslot client mod through the game's hooks. start() calls onInitializeClient once and
 * fires command registration into one static dispatcher. Each test then issues commands with
 * itself as the source, so sendFeedback and sendError leave the last reply in said. Before every
 * test the config file is deleted and LockSlotState.init() reloads the defaults. The HUD checks
 * render one frame into an image and read one pixel per hotbar slot.
 */
package com.example.lockslot;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.awt.image.BufferedImage;
import java.nio.file.*;
import java.util.*;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.*;
import org.junit.jupiter.api.*;

// The mod as the game starts it: one test a job, then the rules they rest on.
class LockSlotTest implements FabricClientCommandSource {
	/**
	 * Relative to the working directory, the same place the stub FabricLoader gives as its config
	 * dir.
	 */
	static final Path CONFIG = Path.of("config", "lockslot.json");
	static final String DEFAULTS = "{\"hotbarSlots\":[],\"inventorySlots\":[],\"color\":\"red\"}";
	static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
	static String startConfig;
	/**
	 * Not cleared between commands, so a command that says nothing leaves the previous reply here.
	 */
	String said;

	@BeforeAll
	static void start() throws Exception {
		Files.deleteIfExists(CONFIG);
		new LockSlotClient().onInitializeClient();
		startConfig = Files.readString(CONFIG).replaceAll("\\s", "");
		// The invoker only reaches listeners registered before this call, here by
		// onInitializeClient, so this must come after it.
		ClientCommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null);
	}

	@BeforeEach
	void freshConfig() throws Exception {
		Files.deleteIfExists(CONFIG);
		// LockSlotState is reached through static methods, so without this reload one test's locks
		// would carry into the next.
		LockSlotState.init();
	}

	public void sendFeedback(class_2561 message) {
		this.said = message.getString();
	}

	public void sendError(class_2561 message) {
		this.said = "error: " + message.getString();
	}

	// The command's result, then what it said.
	String run(String command) throws CommandSyntaxException {
		// Gives, for example, "1 Заблокирован хотбар-слот 3": the int the command returned, a
		// space, then the last reply.
		return DISPATCHER.execute(command, this) + " " + this.said;
	}

	// One HUD frame: the pixel where each hotbar slot's padlock body starts.
	static int[] padlocks() {
		// 427 by 240 matches the stub client's scaled window, and a new ARGB image is all zero, so
		// an undrawn pixel reads 0.
		BufferedImage image = new BufferedImage(427, 240, BufferedImage.TYPE_INT_ARGB);
		HudRenderCallback.EVENT.invoker().onHudRender(new class_332(image), null);
		int[] pixels = new int[9];
		// Slot 0 is sampled at x 134 and slot 8 at x 294, 20 pixels apart, all on row 225.
		for (int slot = 0; slot < 9; slot++) pixels[slot] = image.getRGB(134 + slot * 20, 225);
		return pixels;
	}

	@Test
	void startWritesDefaultsAndAnswersWithHelp() throws Exception {
		assertEquals(DEFAULTS, startConfig);
		assertTrue(run("lockslot").startsWith("1 /lockslot 1-9 — "));
	}

	@Test
	void hotbarSlotToggles() throws Exception {
		assertEquals("1 Заблокирован хотбар-слот 3", run("lockslot 3"));
		assertEquals("1 Разблокирован хотбар-слот 3", run("lockslot 3"));
		assertThrows(CommandSyntaxException.class, () -> run("lockslot 10"));
	}

	@Test
	void inventorySlotToggles() throws Exception {
		assertEquals("1 Используй: /lockslot inv 1-27", run("lockslot inv"));
		assertEquals("1 Заблокирован слот инвентаря 27", run("lockslot inv 27"));
	}

	@Test
	void allAndClearRemoveEveryLock() throws Exception {
		for (String word : List.of("all", "clear")) {
			run("lockslot 1");
			run("lockslot inv 1");
			assertEquals("1 Все блокировки сняты", run("lockslot " + word));
			assertEquals("- -", LockSlotState.hotbarList() + " " + LockSlotState.inventoryList());
		}
	}

	@Test
	void listIsSortedEvenAfterALoad() throws Exception {
		run("lockslot 9");
		run("lockslot inv 12");
		LockSlotState.init();
		run("lockslot 2");
		run("lockslot inv 5");
		assertEquals("1 Хотбар: 2, 9 | Инвентарь: 5, 12 | Цвет: red", run("lockslot list"));
	}

	@Test
	void colorIsListedSetRefusedAndCompleted() throws Exception {
		assertEquals("1 Доступные цвета: red, blue, green, orange, yellow, purple, cyan, pink", run("lockslot color"));
		assertEquals("1 Цвет замочка: Blue", run("lockslot color Blue"));
		assertTrue(run("lockslot color black").startsWith("0 error: Неизвестный цвет"));
		assertEquals(LockColor.BLUE, LockSlotState.color());
		assertEquals(List.of("purple", "pink"), DISPATCHER.getCompletionSuggestions("lockslot color p", null).join().getList());
	}

	@Test
	void hudDrawsPadlocksOverLockedHotbarSlotsOnly() throws Exception {
		run("lockslot 1");
		run("lockslot 9");
		run("lockslot color green");
		class_310 client = class_310.method_1551();
		client.field_1724 = new class_746();
		int green = LockColor.GREEN.opaqueArgb();
		// Expects the padlock body drawn fully opaque: with alpha 0xFF the stub's blend returns
		// the source unchanged, alpha byte included.
		assertArrayEquals(new int[] {green, 0, 0, 0, 0, 0, 0, 0, green}, padlocks());
		client.field_1690.field_1842 = true;
		assertArrayEquals(new int[9], padlocks());
		client.field_1690.field_1842 = false;
		// The client is one shared instance, so both fields are set back here; with no player
		// nothing is drawn.
		client.field_1724 = null;
		assertArrayEquals(new int[9], padlocks());
	}

	@Test
	void locksAndColorOutliveARestart() throws Exception {
		run("lockslot 4");
		run("lockslot inv 20");
		run("lockslot color cyan");
		LockSlotState.init();
		assertTrue(LockSlotState.isLockedHotbar(4) && LockSlotState.isLockedInventory(20));
		assertEquals(LockColor.CYAN, LockSlotState.color());
	}

	@Test
	void loadDropsOutOfRangeValuesAndResetsWhatItCannotRead() throws Exception {
		// 0 and 10 fall outside 1-9, 0 and 28 fall outside 1-27, and black is no known color,
		// leaving 5, 27 and red.
		Files.writeString(CONFIG, "{\"hotbarSlots\":[0,5,10],\"inventorySlots\":[0,27,28],\"color\":\"black\"}");
		LockSlotConfig config = LockSlotConfig.load();
		assertEquals(List.of(Set.of(5), Set.of(27), "red"), List.of(config.hotbarSlots(), config.inventorySlots(), config.color()));
		Files.writeString(CONFIG, "");
		assertEquals(Set.of(), LockSlotConfig.load().hotbarSlots());
		Files.writeString(CONFIG, "{");
		LockSlotConfig.load();
		assertEquals(DEFAULTS, Files.readString(CONFIG).replaceAll("\\s", ""));
	}

	@Test
	void onlyPlayerInventoryIndicesOfLockedSlotsAreLocked() throws Exception {
		run("lockslot 1");
		run("lockslot 9");
		run("lockslot inv 1");
		run("lockslot inv 27");
		for (int index = -1; index <= 36; index++) {
			// Hotbar n is index n-1 and inventory n is index n+8, so locks 1, 9, inv 1 and inv 27
			// give 0, 8, 9 and 35.
			boolean locked = index == 0 || index == 8 || index == 9 || index == 35;
			assertEquals(locked, LockSlotState.isLockedSlot(new class_1735(new class_1661(), index, 0, 0)), "index " + index);
		}
		// Index 0 of an inventory other than the player's is not locked, even though hotbar slot 1
		// is.
		assertFalse(LockSlotState.isLockedSlot(new class_1735(new class_1263() {}, 0, 0, 0)));
		assertFalse(LockSlotState.isLockedSlot(null));
	}

	@Test
	void unknownColorIdsAreRedAndArgbCarriesTheAlpha() {
		assertEquals(LockColor.RED, LockColor.byId("black"));
		assertEquals(0x1A4C7DFF, LockColor.BLUE.argb());
		assertEquals(0xFF4C7DFF, LockColor.BLUE.opaqueArgb());
	}
}
