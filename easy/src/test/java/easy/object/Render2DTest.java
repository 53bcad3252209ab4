/*
 * Checks what Icon and Text draw by overriding the sketch's five-argument image call and its
 * three-coordinate text call to log their arguments instead of drawing.
 */
package easy.object;

import static org.junit.jupiter.api.Assertions.*;

import easy.GUIManager;
import easy.object.render2D.Icon;
import easy.object.render2D.Text;

import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import processing.core.PApplet;
import processing.core.PImage;

class Render2DTest {

	List<Object> drawn = new ArrayList<Object>();

	// records what the library draws
	PApplet applet = new PApplet() {
		public void image(PImage image, float x, float y, float w, float h) {
			drawn.add(image);
		}

		public void text(String s, float x, float y, float z) {
			drawn.add(s + "@" + x + "," + y);
		}
	};

	@Test
	void iconDrawsTheImageOfItsState(@TempDir Path dir) throws Exception {
		applet.size(100, 100);
		new GUIManager(applet);
		// Six PNGs of widths 8 to 13 give six distinct images; the icon takes its width, 8, from
		// the first one.
		String[] paths = new String[6];
		for (int i = 0; i < 6; i++) {
			paths[i] = new File(dir.toFile(), i + ".png").getPath();
			ImageIO.write(new BufferedImage(8 + i, 4, BufferedImage.TYPE_INT_RGB), "png", new File(paths[i]));
		}
		// The first array holds the normal, over and press images, the second their active
		// versions. The logged draws must be images 0, 1 and 2, then 5 once activate is set, then
		// 0 again once drag is set.
		Icon icon = new Icon(new String[] { paths[0], paths[1], paths[2] }, new String[] { paths[3], paths[4], paths[5] }, 10, 20);
		assertEquals(8, icon.getWidth());
		icon.add(new Recorder());
		icon.draw();
		icon.getMouse().over = true;
		icon.draw();
		icon.getMouse().press = true;
		icon.draw();
		icon.getMouse().activate = true;
		icon.draw();
		icon.getMouse().drag = true;
		icon.draw();
		List<Object> expected = new ArrayList<Object>();
		for (int i : new int[] { 0, 1, 2, 5, 0 }) expected.add(GUIManager.getOrCreateImg(paths[i]));
		assertEquals(expected, drawn);

		// A width written as "30px" still gives a width of 30.
		Path svg = Files.writeString(dir.resolve("i.svg"), "<svg width=\"30px\" height=\"12\"></svg>");
		Icon vector = new Icon(svg.toString());
		assertEquals(30, vector.getWidth());
		assertEquals(12, vector.getHeight());
	}

	@Test
	void textTakesItsWidthFromTheFont() {
		applet.size(100, 100);
		new GUIManager(applet);
		// The text's width must match the font's string bounds for "Hello" within 0.5, and its
		// height is the font size, 20.
		Text text = new Text("Hello", "SansSerif", 20);
		double width = GUIManager.getOrCreatFont("SansSerif", 20).font.getStringBounds("Hello", new FontRenderContext(null, true, true)).getWidth();
		assertEquals(width, text.getWidth(), 0.5);
		assertEquals(20, text.getHeight());
		// The text is logged at exactly its location, 5 and 30.
		text.setLoc(5, 30);
		text.draw();
		assertEquals(List.of("Hello@5.0,30.0"), drawn);
	}
}
