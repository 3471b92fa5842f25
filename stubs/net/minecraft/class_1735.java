// Stand-in for Minecraft's Slot (class_1735).
package net.minecraft;

public class class_1735 {
	public final class_1263 field_7871;
	private final int index;

	public class_1735(class_1263 inventory, int index, int x, int y) {
		this.field_7871 = inventory;
		// x and y are dropped; the game's Slot keeps them.
		this.index = index;
	}

	public int method_34266() {
		return this.index;
	}
}
