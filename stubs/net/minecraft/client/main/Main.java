// Stand-in for the game's start: calls the client entrypoints of fabric.mod.json, fires the command
// registration, runs the chat lines of standard input, then renders one HUD frame.
package net.minecraft.client.main;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

public final class Main {
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		InputStreamReader mod = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8);
		// Only client entrypoints run; Fabric Loader also runs main entrypoints, before these.
		for (var entrypoint : JsonParser.parseReader(mod).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
			((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
		}
		CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
		// The game passes its command registry access here; this passes null.
		ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
		class_310 client = class_310.method_1551();
		client.field_1724 = new class_746();
		FabricClientCommandSource source = new FabricClientCommandSource() {
			public void sendFeedback(class_2561 message) {
				out.println(message.getString());
			}

			public void sendError(class_2561 message) {
				out.println("ERROR: " + message.getString());
			}
		};

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			if (!line.startsWith("/")) continue;
			try {
				// A Tab at the end asks for the completions of what precedes it.
				if (line.endsWith("\t")) {
					out.println("Tab: " + dispatcher.getCompletionSuggestions(line.substring(1, line.length() - 1), source).join().getList());
				} else {
					dispatcher.execute(line.substring(1), source);
				}
			} catch (CommandSyntaxException e) {
				out.println("ERROR: " + e.getMessage());
			}
		}

		BufferedImage image = new BufferedImage(client.method_22683().method_4486(), client.method_22683().method_4502(), BufferedImage.TYPE_INT_ARGB);
		// The game passes its tick counter here; this passes null.
		HudRenderCallback.EVENT.invoker().onHudRender(new class_332(image), null);
		File screenshot = new File("screenshots", "hud.png");
		screenshot.getParentFile().mkdirs();
		ImageIO.write(image, "png", screenshot);
		out.println("HUD frame written to " + screenshot);
	}
}
