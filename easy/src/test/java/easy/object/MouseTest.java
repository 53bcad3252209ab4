/*
 * Checks both mouse trackers: Mouse2D on a plain sketch tests the cursor against the element's
 * area, and Mouse3D on an OpenGL sketch tests the element's hashCode against GUIMouse.pickList.
 * Events are put in applet.mouseEvent and handled by action(), and a Recorder logs the listener
 * calls.
 */
package easy.object;

import static java.awt.event.MouseEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import easy.GUIManager;
import easy.GUIMouse;
import easy.object.mouse.Mouse2D;
import easy.object.mouse.Mouse3D;

import java.util.List;

import org.junit.jupiter.api.Test;

import processing.core.PApplet;

class MouseTest {

	PApplet applet = new PApplet();

	@Test
	void mouse2DFollowsTheCursorAgainstTheArea() {
		applet.size(200, 100);
		new GUIManager(applet);
		Easy button = new Easy(10, 10, 50, 50);
		// Corner mode makes the area span 10..60 on both axes.
		button.setalignMode("corner");
		Recorder recorder = new Recorder();
		button.add(recorder);
		assertTrue(button.getMouse() instanceof Mouse2D);

		// Traced against the expected list: the first move at 80 is outside and gives nothing.
		// Each later event inside gives "over" followed by its own call, and a click gives
		// "release". Moving out gives one "out", and the move at 90 gives nothing. Dragging out
		// after a press gives "out", and the release outside still reaches the element.
		int[][] events = { { MOUSE_MOVED, 80, 80 }, { MOUSE_MOVED, 20, 20 }, { MOUSE_PRESSED, 20, 20 },
				{ MOUSE_DRAGGED, 25, 25 }, { MOUSE_RELEASED, 25, 25 }, { MOUSE_PRESSED, 30, 30 },
				{ MOUSE_CLICKED, 30, 30 }, { MOUSE_MOVED, 80, 80 }, { MOUSE_MOVED, 90, 90 }, { MOUSE_PRESSED, 20, 20 },
				{ MOUSE_DRAGGED, 80, 80 }, { MOUSE_RELEASED, 80, 80 } };
		for (int[] e : events) {
			applet.mouseEvent = Recorder.event(e[0], e[1], e[2]);
			button.action();
		}
		assertEquals(List.of("over", "over", "press", "over", "drag", "over", "release", "over", "press", "over",
				"release", "out", "over", "press", "out", "release"), recorder.calls);
		assertTrue(button.getMouse().activate);
		assertEquals(0, button.getState());
	}

	@Test
	void mouse3DFollowsThePick() {
		applet.size(200, 100, "processing.opengl.PGraphicsOpenGL");
		new GUIManager(applet);
		Easy quad = new Easy(0, 0, 0, 10, 10);
		Recorder recorder = new Recorder();
		quad.add(recorder);
		assertTrue(quad.getMouse() instanceof Mouse3D);

		applet.mouseEvent = Recorder.event(MOUSE_MOVED, 5, 5);
		quad.action();
		GUIMouse.pickList.put(quad.hashCode(), 0);
		for (int id : new int[] { MOUSE_PRESSED, MOUSE_DRAGGED, MOUSE_CLICKED }) {
			applet.mouseEvent = Recorder.event(id, 5, 5);
			quad.action();
		}
		GUIMouse.pickList.clear();
		quad.action();
		quad.action();
		assertEquals(List.of("over", "press", "over", "drag", "over", "release", "out"), recorder.calls);
	}
}
