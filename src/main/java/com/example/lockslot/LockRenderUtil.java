/*
 * Draws a small padlock for a slot by drawing the same shape twice: first a translucent dark
 * shadow one pixel down and right, then the given color on top.
 */
package com.example.lockslot;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class LockRenderUtil {
	private LockRenderUtil() {
	}

	public static void drawLockIcon(class_332 context, int slotX, int slotY, int color) {
		int shadow = 0x90000000;
		int x = slotX + 10;
		// The shape spans 5 by 7 pixels, so it covers slotX+10 to slotX+15.
		int y = slotY + 2;

		drawShape(context, x + 1, y + 1, shadow);
		drawShape(context, x, y, color);
	}

	// Small padlock: shackle on top, body below with a dark keyhole.
	private static void drawShape(class_332 context, int x, int y, int color) {
		context.method_25294(x + 1, y, x + 5, y + 1, color);
		context.method_25294(x, y + 1, x + 1, y + 3, color);
		context.method_25294(x + 4, y + 1, x + 5, y + 3, color);
		context.method_25294(x, y + 3, x + 5, y + 7, color);
		// Drawn last so the keyhole stays dark whatever color was passed.
		context.method_25294(x + 2, y + 4, x + 3, y + 6, 0xCC000000);
	}
}
