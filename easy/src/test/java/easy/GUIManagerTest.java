/*
 * Checks GUIManager's element registry, setFocus and one frame of draw, the parsing of selection
 * hits, and the image, SVG and font loaders, all on a 200×100 sketch. The registry, LASTKEY,
 * focus, focusMap and GUIMouse.pickList are read through the class, not an instance, so they are
 * shared by every test.
 */
package easy;

import static org.junit.jupiter.api.Assertions.*;

import easy.listener.EasyAction;
import easy.listener.draw.EasyDrawDefault;
import easy.object.Easy;
import easy.object.Recorder;

import java.io.File;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import processing.core.PApplet;

class GUIManagerTest {

    PApplet applet = new PApplet();
    GUIManager gui;

    /**
     * elements and LASTKEY are static, so they are cleared before each test; otherwise the keys
     * expected below would depend on what earlier tests added.
     */
    @BeforeEach
    void setUp() {
        applet.size(200, 100);
        gui = new GUIManager(applet);
        GUIManager.elements.clear();
        GUIManager.LASTKEY = 0;
    }

    /**
     * A repeated string key gets a numbered suffix ("btn", then "btn-1", then "btn-2"). Elements
     * added without a key get Integer keys counting from 0, and LASTKEY holds the last one handed
     * out, which is 1 after two such adds.
     */
    @Test
    void registryHandsOutUniqueKeys() {
        Easy a = gui.addElement("btn", new Easy());
        Easy b = gui.addElement("btn", new Easy());
        Easy c = gui.addElement("btn", new Easy());
        Easy d = gui.addElement(new Easy());
        Easy e = gui.addElement(new Easy());
        assertSame(a, gui.get("btn"));
        assertSame(b, gui.get("btn-1"));
        assertEquals("btn-2", gui.getKey(c));
        assertEquals(0, gui.getKey(d));
        assertEquals(1, gui.getKey(e));
        assertEquals(1, GUIManager.LASTKEY);

        // Removing b makes its key and its lookup return null and leaves the other four of the
        // five elements in place.
        gui.removeElement(b);
        assertNull(gui.get("btn-1"));
        assertNull(gui.getKey(b));
        assertEquals(4, GUIManager.elements.size());
    }

    /**
     * After setFocus(panel), focusMap holds the sibling "other" and the panel's child but not the
     * panel itself. A single draw then runs the child's action and default-draw listeners once
     * each. Slot 0 counts the child's action calls, slot 1 its default draws, and slot 2 any call
     * made for the panel, which must stay 0.
     */
    @Test
    void setFocusChoosesWhatEachFramePasses() {
        Easy panel = gui.addElement("panel", new Easy());
        Easy other = gui.addElement("other", new Easy());
        Easy child = panel.addElement(new Easy(0, 0, 10, 10));
        int[] passes = new int[3];
        for (Easy easy : new Easy[] { panel, child }) {
            easy.add(new Recorder());
            easy.add((EasyAction) o -> passes[o == child ? 0 : 2]++);
            easy.add((EasyDrawDefault) o -> passes[o == child ? 1 : 2]++);
        }
        // The size is changed after the listeners are set up, so the mouse area only reaches width
        // 30 if the update pass in draw copies the new size.
        child.setSize(30, 20);

        gui.setFocus(panel);
        assertEquals(Set.of(other, child), new HashSet<>(GUIManager.focusMap.values()));
        assertSame(panel, GUIManager.focus);

        gui.draw();
        assertArrayEquals(new int[] { 1, 1, 0 }, passes);
        // the update pass matched the mouse area to the new size
        assertEquals(30, child.getMouse().area.getWidth());
    }

    /**
     * processHits is told there are 2 hits, so it reads only the first two of the three records
     * and gets names 4 and 7. The third record, name 9, is never reached. getDeeper picks 7
     * because its minimum depth, 300, is below 900.
     */
    @Test
    void processHitsReadsOneRecordPerHitAndGetDeeperTakesTheNearest() {
        // records: name count, min depth, max depth, name
        IntBuffer buffer = IntBuffer.wrap(new int[] { 1, 900, 950, 4, 1, 300, 310, 7, 1, 500, 500, 9 });
        GUIMouse.pickList.clear();
        new EasyOpenGL(applet).processHits(2, buffer);
        assertEquals(Set.of(4, 7), GUIMouse.pickList.keySet());
        assertEquals(7, GUIMouse.getDeeper());
    }

    /**
     * Each loader returns the same object for the same path. The font is reused for a second
     * request that differs only in size, so it keeps the size of the first call: 12, not 30. A
     * null image path yields null.
     */
    @Test
    void loadersKeepOneObjectPerPath(@TempDir Path dir) throws Exception {
        File png = dir.resolve("a.png").toFile();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(3, 2, 1), "png", png);
        Path svg = Files.writeString(dir.resolve("a.svg"), "<svg width=\"8\" height=\"6\"/>");

        assertSame(GUIManager.getOrCreateImg(png.getPath()), GUIManager.getOrCreateImg(png.getPath()));
        assertSame(GUIManager.getOrCreateSvg(svg.toString()), GUIManager.getOrCreateSvg(svg.toString()));
        assertEquals(3, GUIManager.getOrCreateImg(png.getPath()).width);
        assertEquals(6, GUIManager.getOrCreateSvg(svg.toString()).height);

        assertSame(GUIManager.getOrCreatFont("Serif", 12), GUIManager.getOrCreatFont("Serif", 30));
        assertEquals(12, GUIManager.getOrCreatFont("Serif", 30).font.getSize2D());
        assertNull(GUIManager.getOrCreateImg(null));
    }
}
