/*
 * Fixed palette of eight lock colors, each an id and a 24-bit RGB value, which it turns into ARGB
 * ints with faint or full alpha and looks up by id, ignoring case.
 */
package com.example.lockslot;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum LockColor {
	RED("red", 0xFF5555),
	BLUE("blue", 0x4C7DFF),
	GREEN("green", 0x55CC66),
	ORANGE("orange", 0xFF9F40),
	YELLOW("yellow", 0xFFD84D),
	PURPLE("purple", 0xB07CFF),
	CYAN("cyan", 0x4DDDE0),
	PINK("pink", 0xFF7FBF);

	private static final int ALPHA_10_PERCENT = 0x1A_00_00_00;
	private static final int ALPHA_OPAQUE = 0xFF_00_00_00;

	private final String id;
	private final int rgb;

	LockColor(String id, int rgb) {
		this.id = id;
		this.rgb = rgb;
	}

	public String id() {
		return this.id;
	}

	/**
	 * Alpha 0x1A is 26 of 255, about 10 percent, so RED gives 0x1AFF5555 here and 0xFFFF5555 from
	 * opaqueArgb.
	 */
	public int argb() {
		return ALPHA_10_PERCENT | this.rgb;
	}

	public int opaqueArgb() {
		return ALPHA_OPAQUE | this.rgb;
	}

	/**
	 * Unknown ids fall back to RED instead of failing, so use isValid to tell them apart; a null
	 * value throws from toLowerCase.
	 */
	public static LockColor byId(String value) {
		String normalized = value.toLowerCase(Locale.ROOT);
		for (LockColor color : values()) {
			if (color.id.equals(normalized)) return color;
		}
		return RED;
	}

	public static boolean isValid(String value) {
		String normalized = value.toLowerCase(Locale.ROOT);
		for (LockColor color : values()) {
			if (color.id.equals(normalized)) return true;
		}
		return false;
	}

	public static List<String> names() {
		return Arrays.stream(values()).map(LockColor::id).toList();
	}
}
