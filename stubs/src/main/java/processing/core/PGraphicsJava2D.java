/*
 * Stand-in for Processing 1.x's PGraphicsJava2D: draws into an image through Graphics2D, and the
 * sketch paints that image.
 */
package processing.core;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * pushMatrix and popMatrix stay the empty ones of PGraphics, so no transform is saved, unlike
 * Processing's JAVA2D renderer.
 */
public class PGraphicsJava2D extends PGraphics {

	public final BufferedImage image;
	private Graphics2D g2;

	public PGraphicsJava2D(int w, int h) {
		image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
	}

	Graphics2D beginDraw() {
		return g2 = image.createGraphics();
	}

	private static Color color(float[] c) {
		return new Color(c[0], c[1], c[2], c[3]);
	}

	public void background(float gray) {
		g2.setColor(color(new float[] { gray / 255, gray / 255, gray / 255, 1 }));
		g2.fillRect(0, 0, image.getWidth(), image.getHeight());
	}

	public void rect(float x, float y, float w, float h) {
		Rectangle2D.Float r = new Rectangle2D.Float(x, y, w, h);
		if (fill) {
			g2.setColor(color(fillColor));
			g2.fill(r);
		}
		if (stroke) {
			g2.setColor(color(strokeColor));
			g2.draw(r);
		}
	}

	public void image(PImage img, float x, float y, float w, float h) {
		g2.drawImage(img.image, Math.round(x), Math.round(y), Math.round(w), Math.round(h), null);
	}

	public void text(String s, float x, float y, float z) {
		g2.setColor(color(fillColor));
		g2.setFont(textFont.font.deriveFont(textSize));
		g2.drawString(s, x, y);
	}
}
