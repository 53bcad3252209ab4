/*
 * Stand-in for Processing 1.x's PApplet, the host that runs a sketch. It holds only what the
 * project calls: main creates the named sketch, runs its setup, opens a Frame of the size that
 * setup chose and calls draw about 60 times a second, in a JOGL 2 GLCanvas for the OpenGL renderer
 * or into an image painted on the AWT event thread for JAVA2D. ESC or closing the window calls
 * exit at the start of the next frame. Drawing calls go to the renderer in g.
 */
package processing.core;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLEventListener;
import com.jogamp.opengl.GLProfile;
import com.jogamp.opengl.awt.GLCanvas;
import com.jogamp.opengl.util.FPSAnimator;

import processing.opengl.PGraphicsOpenGL;

public class PApplet extends Panel {

	public PGraphics g;
	public int width, height;
	public int mouseX, mouseY, pmouseX, pmouseY;
	public Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
	public float frameRate;
	public MouseEvent mouseEvent;

	private GLCanvas canvas;
	private FPSAnimator animator;
	private Timer timer;
	private long lastFrame;
	private volatile boolean exitRequested;
	private boolean looping = true;

	public PApplet() {
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(MouseEvent e) { handleMouse(e); }
			public void mouseReleased(MouseEvent e) { handleMouse(e); }
			public void mouseClicked(MouseEvent e) { handleMouse(e); }
			public void mouseMoved(MouseEvent e) { handleMouse(e); }
			public void mouseDragged(MouseEvent e) {
				handleMouse(e);
				PApplet.this.mouseDragged();
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
		addKeyListener(escape);
	}

	public void setup() {
	}

	public void draw() {
	}

	public void mouseDragged() {
	}

	public static void main(String[] args) {
		try {
			final PApplet sketch = (PApplet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
			// setup runs here on the main thread before any window or renderer exists, and g stays
			// null until setup calls size, so a drawing call made in setup before size throws;
			// Processing instead starts with a default 100 by 100 renderer.
			sketch.setup();
			EventQueue.invokeLater(() -> sketch.open(args[0]));
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	// Ends the program from another thread, once the frames have stopped.
	public void exit() {
		new Thread(() -> {
			if (animator != null) animator.stop();
			if (timer != null) timer.stop();
			exitActual();
		}).start();
	}

	protected void exitActual() {
		System.exit(0);
	}

	/**
	 * Only ESC is handled: it asks for exit at the next frame, and no keyPressed callback or key
	 * field reaches the sketch as it would in Processing.
	 */
	private final KeyAdapter escape = new KeyAdapter() {
		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE) exitRequested = true;
		}
	};

	/**
	 * Each mouse event only records the position and the event; unlike Processing, no
	 * mousePressed, mouseReleased or mouseMoved callback is called and no pressed state is kept,
	 * so mouseDragged is the only callback reached.
	 */
	private void handleMouse(MouseEvent e) {
		pmouseX = mouseX;
		pmouseY = mouseY;
		mouseX = e.getX();
		mouseY = e.getY();
		mouseEvent = e;
	}

	private void open(String title) {
		Frame frame = new Frame(title);
		frame.setLayout(new BorderLayout());
		setPreferredSize(new Dimension(width, height));
		frame.add(this);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exitRequested = true;
			}
		});
		if (g instanceof PGraphicsOpenGL) {
			canvas = new GLCanvas(new GLCapabilities(GLProfile.get(GLProfile.GL2)));
			setLayout(new BorderLayout());
			add(canvas);
			// the canvas' mouse events go on to the sketch, where the library listens; it gets no
			// wheel listener, so AWT hands the wheel to the sketch by itself
			MouseAdapter forward = new MouseAdapter() {
				public void mousePressed(MouseEvent e) { forward(e); }
				public void mouseReleased(MouseEvent e) { forward(e); }
				public void mouseClicked(MouseEvent e) { forward(e); }
				public void mouseEntered(MouseEvent e) { forward(e); }
				public void mouseExited(MouseEvent e) { forward(e); }
				public void mouseMoved(MouseEvent e) { forward(e); }
				public void mouseDragged(MouseEvent e) { forward(e); }
			};
			canvas.addMouseListener(forward);
			canvas.addMouseMotionListener(forward);
			canvas.addKeyListener(escape);
			canvas.addGLEventListener(new GLEventListener() {
				public void init(GLAutoDrawable drawable) {
					((PGraphicsOpenGL) g).init();
				}

				public void display(GLAutoDrawable drawable) {
					((PGraphicsOpenGL) g).beginDraw();
					frame();
				}

				public void reshape(GLAutoDrawable drawable, int x, int y, int w, int h) {
				}

				public void dispose(GLAutoDrawable drawable) {
				}
			});
			animator = new FPSAnimator(canvas, 60);
		} else {
			timer = new Timer(1000 / 60, e -> {
				Graphics graphics = ((PGraphicsJava2D) g).beginDraw();
				frame();
				graphics.dispose();
				repaint();
			});
		}
		frame.pack();
		frame.setVisible(true);
		(canvas != null ? canvas : this).requestFocus();
		if (animator != null) animator.start();
		else timer.start();
	}

	private void forward(MouseEvent e) {
		dispatchEvent(SwingUtilities.convertMouseEvent(canvas, e, this));
	}

	private void frame() {
		if (!looping) return;
		if (exitRequested) {
			looping = false;
			exit();
			return;
		}
		long now = System.nanoTime();
		if (lastFrame != 0) frameRate = frameRate * 0.9f + 0.1f * 1e9f / (now - lastFrame);
		lastFrame = now;
		draw();
	}

	public void update(Graphics graphics) {
		paint(graphics);
	}

	public void paint(Graphics graphics) {
		if (g instanceof PGraphicsJava2D) graphics.drawImage(((PGraphicsJava2D) g).image, 0, 0, null);
	}

	public void size(int w, int h) {
		size(w, h, "processing.core.PGraphicsJava2D");
	}

	public void size(int w, int h, String renderer) {
		width = w;
		height = h;
		if (renderer.equals("processing.opengl.PGraphicsOpenGL")) g = new PGraphicsOpenGL(w, h);
		else g = new PGraphicsJava2D(w, h);
	}

	public void background(float gray) {
		g.background(gray);
	}

	public void stroke(float gray) {
		stroke(gray, gray, gray, 255);
	}

	public void stroke(float gray, float alpha) {
		stroke(gray, gray, gray, alpha);
	}

	public void stroke(float r, float gg, float b) {
		stroke(r, gg, b, 255);
	}

	public void stroke(float r, float gg, float b, float a) {
		g.strokeColor = new float[] { r / 255, gg / 255, b / 255, a / 255 };
		g.stroke = true;
	}

	public void fill(float gray) {
		fill(gray, gray, gray, 255);
	}

	public void fill(float gray, float alpha) {
		fill(gray, gray, gray, alpha);
	}

	public void fill(float r, float gg, float b) {
		fill(r, gg, b, 255);
	}

	public void fill(float r, float gg, float b, float a) {
		g.fillColor = new float[] { r / 255, gg / 255, b / 255, a / 255 };
		g.fill = true;
	}

	public void noFill() {
		g.fill = false;
	}

	public void pushMatrix() {
		g.pushMatrix();
	}

	public void popMatrix() {
		g.popMatrix();
	}

	public void translate(float x, float y, float z) {
		g.translate(x, y, z);
	}

	public void box(float w, float h, float d) {
		g.box(w, h, d);
	}

	public void rect(float x, float y, float w, float h) {
		g.rect(x, y, w, h);
	}

	public void image(PImage image, float x, float y, float w, float h) {
		g.image(image, x, y, w, h);
	}

	public void text(String s, float x, float y, float z) {
		g.text(s, x, y, z);
	}

	public void text(int n, float x, float y, float z) {
		g.text(String.valueOf(n), x, y, z);
	}

	public void textFont(PFont font) {
		textFont(font, font.font.getSize2D());
	}

	public void textFont(PFont font, float size) {
		g.textFont = font;
		textSize(size);
	}

	public void textSize(float size) {
		g.textSize = size;
	}

	public PFont createFont(String name, float size) {
		return new PFont(new Font(name, Font.PLAIN, 1).deriveFont(size));
	}

	public PImage loadImage(String path) {
		try {
			BufferedImage image = ImageIO.read(new File(path));
			if (image != null) return new PImage(image);
		} catch (IOException e) {
		}
		System.err.println("The image " + path + " could not be loaded.");
		return null;
	}

	public float radians(float degrees) {
		return (float) Math.toRadians(degrees);
	}

	public float dist(float x1, float y1, float z1, float x2, float y2, float z2) {
		return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1) + (z2 - z1) * (z2 - z1));
	}
}
