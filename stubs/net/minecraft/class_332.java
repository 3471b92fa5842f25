// Stand-in for Minecraft's DrawContext (class_332): fills into an image, blending by alpha.
package net.minecraft;

import java.awt.image.BufferedImage;

public final class class_332 {
	private final BufferedImage image;

	public class_332(BufferedImage image) {
		this.image = image;
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		// Reversed corners draw nothing here, where DrawContext.fill swaps them first.
		for (int x = Math.max(x1, 0); x < Math.min(x2, this.image.getWidth()); x++) {
			for (int y = Math.max(y1, 0); y < Math.min(y2, this.image.getHeight()); y++) {
				this.image.setRGB(x, y, blend(color, this.image.getRGB(x, y)));
			}
		}
	}

	// Source over destination, each channel and the alpha weighed by the source's alpha.
	private static int blend(int source, int target) {
		int alpha = source >>> 24;
		int color = 0;
		for (int shift = 0; shift < 32; shift += 8) {
			int from = shift == 24 ? 0xFF : source >> shift & 0xFF;
			color |= (from * alpha + (target >> shift & 0xFF) * (255 - alpha)) / 255 << shift;
		}
		return color;
	}
}
