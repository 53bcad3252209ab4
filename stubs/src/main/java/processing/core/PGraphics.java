/*
 * Stand-in for Processing 1.x's PGraphics, the renderer a sketch draws through. It keeps the
 * drawing state that PApplet sets; each renderer draws what it can and leaves the rest undone.
 */
package processing.core;

public class PGraphics {

	public float[] strokeColor = { 0, 0, 0, 1 };
	public float[] fillColor = { 1, 1, 1, 1 };
	public boolean stroke = true;
	public boolean fill = true;
	public PFont textFont;
	public float textSize = 12;

	public void background(float gray) {
	}

	public void pushMatrix() {
	}

	public void popMatrix() {
	}

	public void translate(float x, float y, float z) {
	}

	public void box(float w, float h, float d) {
	}

	public void rect(float x, float y, float w, float h) {
	}

	public void image(PImage image, float x, float y, float w, float h) {
	}

	public void text(String s, float x, float y, float z) {
	}
}
