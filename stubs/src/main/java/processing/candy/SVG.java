/*
 * Stand-in for Processing 1.x's candy SVG: it reads the width and height of the file's root svg
 * element. No SVG renderer is rebuilt: draw draws nothing.
 */
package processing.candy;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import processing.core.PApplet;

public class SVG {

	public float width, height;

	public SVG(PApplet parent, String path) {
		try {
			Element svg = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path)).getDocumentElement();
			width = Float.parseFloat(svg.getAttribute("width").replace("px", ""));
			height = Float.parseFloat(svg.getAttribute("height").replace("px", ""));
		} catch (Exception e) {
			throw new RuntimeException("The SVG " + path + " could not be read", e);
		}
	}

	public void draw(float x, float y, float w, float h) {
	}
}
