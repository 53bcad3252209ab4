/*
 * Implements all five mouse listener types and appends one fixed word per call to calls, so a test
 * can compare the whole sequence of calls at once. event builds a left-button MouseEvent with one
 * click at x, y, on a new AWT Panel as source, with zero time and modifiers.
 */
package easy.object;

import easy.listener.mouse.EasyDrag;
import easy.listener.mouse.EasyPress;
import easy.listener.mouse.EasyRelease;
import easy.listener.mouse.EasyRollOut;
import easy.listener.mouse.EasyRollOver;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

// Records the calls of every mouse listener type
public class Recorder implements EasyRollOver, EasyRollOut, EasyPress, EasyRelease, EasyDrag {

	public final List<String> calls = new ArrayList<String>();

	public void onRollOver(Easy easy, MouseEvent me) {
		calls.add("over");
	}

	public void onRollOut(Easy easy, MouseEvent me) {
		calls.add("out");
	}

	public void onPress(Easy easy, MouseEvent me) {
		calls.add("press");
	}

	public void onRelease(Easy easy, MouseEvent me) {
		calls.add("release");
	}

	public void onDrag(Easy easy, MouseEvent me) {
		calls.add("drag");
	}

	public static MouseEvent event(int id, int x, int y) {
		return new MouseEvent(new java.awt.Panel(), id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1);
	}
}
