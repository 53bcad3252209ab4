/*
 * Stand-in for Processing 1.x's PFont: a java.awt.Font made by PApplet.createFont.
 */
package processing.core;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public class PFont {

	public Font font;
	public String name;

	PFont(Font _font) {
		font = _font;
		name = font.getName();
	}

	// the advance of c, as a part of the font size
	public float width(char c) {
		FontRenderContext context = new FontRenderContext(null, true, true);
		return (float) font.getStringBounds(String.valueOf(c), context).getWidth() / font.getSize2D();
	}
}
