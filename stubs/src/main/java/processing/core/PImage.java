/*
 * Stand-in for Processing 1.x's PImage: an image read by PApplet.loadImage.
 */
package processing.core;

import java.awt.image.BufferedImage;

public class PImage {

	public int width, height;
	final BufferedImage image;

	PImage(BufferedImage _image) {
		image = _image;
		width = image.getWidth();
		height = image.getHeight();
	}
}
