/*
 * Stand-in for the device's Sprite, with only what the game calls. MicroEmulator 2.0.x's own
 * Sprite finds a frame's pixels with the row count where the column count is meant, so its
 * pixel-level collisions read outside the image and throw. This class comes ahead of it on the
 * classpath.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

	private final Image image;
	private final int columns;
	private final int frameCount;
	private int frame;

	/** The image is cut into frames of frameWidth x frameHeight, left to right, then top to bottom. */
	public Sprite(Image image, int frameWidth, int frameHeight) {
		super(0, 0, frameWidth, frameHeight, true);
		this.image = image;
		columns = image.getWidth() / frameWidth;
		frameCount = columns * (image.getHeight() / frameHeight);
	}

	public void nextFrame() {
		frame = (frame + 1) % frameCount;
	}

	/** An invisible sprite collides with nothing. At pixel level, two opaque pixels must overlap. */
	public final boolean collidesWith(Sprite other, boolean pixelLevel) {
		if (!isVisible() || !other.isVisible()) {
			return false;
		}
		int left = Math.max(getX(), other.getX());
		int top = Math.max(getY(), other.getY());
		int width = Math.min(getX() + getWidth(), other.getX() + other.getWidth()) - left;
		int height = Math.min(getY() + getHeight(), other.getY() + other.getHeight()) - top;
		if (width <= 0 || height <= 0) {
			return false;
		}
		if (!pixelLevel) {
			return true;
		}
		int[] mine = pixels(left, top, width, height);
		int[] theirs = other.pixels(left, top, width, height);
		for (int i = 0; i < mine.length; i++) {
			if ((mine[i] >>> 24) != 0 && (theirs[i] >>> 24) != 0) {
				return true;
			}
		}
		return false;
	}

	/** The ARGB pixels of the current frame under a rectangle given in screen coordinates. */
	private int[] pixels(int x, int y, int width, int height) {
		int[] argb = new int[width * height];
		image.getRGB(argb, 0, width, frameX() + x - getX(), frameY() + y - getY(), width, height);
		return argb;
	}

	private int frameX() {
		return frame % columns * getWidth();
	}

	private int frameY() {
		return frame / columns * getHeight();
	}

	public final void paint(Graphics g) {
		if (isVisible()) {
			g.drawRegion(image, frameX(), frameY(), getWidth(), getHeight(), 0, getX(), getY(),
					Graphics.TOP | Graphics.LEFT);
		}
	}
}
