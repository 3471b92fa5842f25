// Stand-in for Minecraft's MinecraftClient (class_310).
package net.minecraft;

public final class class_310 {
	private static final class_310 INSTANCE = new class_310();

	public class_746 field_1724;
	public final class_315 field_1690 = new class_315();
	// An 854x480 window at GUI scale 2.
	private final class_1041 window = new class_1041(427, 240);

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public class_1041 method_22683() {
		return this.window;
	}
}
