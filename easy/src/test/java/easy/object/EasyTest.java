/*
 * Checks Easy's draw-listener dispatch by mouse state, its tree of parents and children with keyed
 * lookup and removal, and the geometry of its areas under both align modes.
 */
package easy.object;

import static org.junit.jupiter.api.Assertions.*;

import easy.GUIManager;
import easy.listener.draw.EasyDrawDefault;
import easy.listener.draw.EasyDrawPress;
import easy.listener.draw.EasyDrawRollOver;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import processing.core.PApplet;

class EasyTest {

	@Test
	void drawListenersAreCalledByState() {
		PApplet applet = new PApplet();
		applet.size(100, 100);
		new GUIManager(applet);
		Easy easy = new Easy(0, 0, 10, 10);
		List<String> calls = new ArrayList<String>();
		easy.add((EasyDrawDefault) e -> calls.add("default"));
		easy.add((EasyDrawRollOver) e -> calls.add("over"));
		easy.add((EasyDrawPress) e -> calls.add("press"));
		easy.draw();
		easy.add(new Recorder());
		easy.getMouse().over = true;
		easy.draw();
		easy.getMouse().press = true;
		easy.draw();
		easy.getMouse().drag = true;
		easy.draw();
		assertEquals(List.of("default", "over", "default", "press", "default", "default"), calls);
		assertEquals(3, easy.getState());
	}

	@Test
	void treeKeepsParentsAndRemovesWholeBranches() {
		// With five arguments the first is x, so leaf's absolute x sums the x values down its
		// parent chain: 100 + 10 + 1 = 111.
		Easy root = new Easy(100, 0, 0, 10, 10);
		Easy child = root.addElement(new Easy(10, 0, 0, 10, 10));
		Easy leaf = child.addElement("leaf", new Easy(1, 2, 3, 4, 5));
		// getAllSubElements counts the render as well as the keyed leaf, giving 2.
		Easy render = child.addRender(new Easy());

		assertEquals(List.of(root, child, leaf), leaf.getParentList());
		assertSame(root, leaf.getAbsolutParent());
		assertEquals(111, leaf.getAbsolutX());
		assertEquals(2, child.getAllSubElements().length);
		assertSame(leaf, child.get("leaf"));
		// get and getKey look only among an element's own children, so leaf finds neither its own
		// key nor its parent.
		assertNull(leaf.get("leaf"));
		assertNull(leaf.getKey(child));
		assertEquals(0, leaf.getEasyElements().length);

		// Removing the render leaves 1. leaf.removeElement(leaf) takes leaf out of its parent's
		// map, and child.remove() detaches child from root.
		child.removeElement(render);
		assertEquals(1, child.getAllSubElements().length);
		leaf.removeElement(leaf);
		assertNull(child.get("leaf"));
		child.remove();
		assertEquals(0, root.getElements().length);
	}

	@Test
	void areasAlignUniteAndIntersect() {
		// In the default centred mode the draw corner is the position minus half the size: 50 −
		// 20/2 = 40 and 50 − 10/2 = 45. The box spans x 40..60, so 60 is inside and 71 is not.
		Easy centered = new Easy(50, 50, 20, 10);
		assertEquals(40, centered.getDrawX());
		assertEquals(45, centered.getDrawY());
		assertTrue(centered.loc.intersecte(60, 55));
		assertFalse(centered.loc.intersecte(71, 55));
		centered.alignMode = Easy.CORNER;
		assertEquals(50, centered.getDrawX());

		// Union of the parent box (0..10) and the child at x 20, y 5 with size 10: width 30
		// (0..30), height 15 (0..15), and depth 4 from the child.
		Easy parent = new Easy(0, 0, 0, 10, 10, 0);
		parent.alignMode = Easy.CORNER;
		Easy child = parent.addElement(new Easy(20, 5, 0, 10, 10, 4));
		child.alignMode = Easy.CORNER;
		Area area = new Area(parent);
		area.union(child.loc);
		assertEquals(0, area.getX());
		assertEquals(30, area.getWidth());
		assertEquals(15, area.getHeight());
		assertEquals(4, area.getDepth());

		assertTrue(area.intersecte(child.loc));
		// A box at z 50 misses the depth range 0..4, and one at x 100 misses the width; a box that
		// encloses everything intersects.
		assertFalse(area.intersecte(new Easy(0, 0, 50, 1, 1, 1).loc));
		assertFalse(area.intersecte(new Easy(100, 0, 0, 1, 1, 1).loc));
		assertTrue(area.intersecte(new Easy(-100, -100, -100, 300, 300, 300).loc));
	}
}
