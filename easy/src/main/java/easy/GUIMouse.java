/*
 * Records the latest mouse event from the sketch's AWT listeners for the GUI to read, and holds
 * the table of picked names that EasyOpenGL fills. Every listener callback overwrites one field,
 * so only the most recent event is kept.
 */
package easy;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.HashMap;
import java.util.Map;

public class GUIMouse implements MouseListener, MouseMotionListener, MouseWheelListener {

    public MouseEvent mouse;
    /**
     * Maps a pick name to the depth value read for it in the last selection pass. It is replaced
     * by a new map each time a GUIMouse is built.
     */
    public static Map<Integer, Integer> pickList;

    public GUIMouse() {
        pickList = new HashMap();
        GUIManager.applet.addMouseListener(this);
        GUIManager.applet.addMouseMotionListener(this);
        GUIManager.applet.addMouseWheelListener(this);
    }

    /**
     * Synchronized because AWT's event thread writes this field while the sketch's draw thread
     * reads it through getMouse.
     */
    private synchronized void setMouse(MouseEvent e) {
        mouse = e;
    }

    private synchronized void setMouse(MouseWheelEvent e) {
        mouse = e;
    }

    public synchronized MouseEvent getMouse() {
        return mouse;
    }

    /**
     * Returns the name with the smallest stored depth. For example, entries {4=900, 7=300} give 7.
     * The map must have at least one entry, because indexing t[0] on an empty map throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int getDeeper() {
        Object[] t = pickList.entrySet().toArray();
        int mini = ((Map.Entry<Integer, Integer>) t[0]).getValue();
        int deeper = ((Map.Entry<Integer, Integer>) t[0]).getKey();
        for (Object o : t) {
            Map.Entry r = (Map.Entry) o;
            if (((Integer) r.getValue()) < mini) {
                mini = ((Integer) r.getValue());
                deeper = ((Integer) r.getKey());
            }
        }
        return deeper;
    }

    public void mouseClicked(MouseEvent e) {
        setMouse(e);
    }

    public void mousePressed(MouseEvent e) {
        setMouse(e);
    }

    public void mouseReleased(MouseEvent e) {
        setMouse(e);
    }

    public void mouseEntered(MouseEvent e) {
        setMouse(e);
    }

    public void mouseExited(MouseEvent e) {
        setMouse(e);
    }

    public void mouseDragged(MouseEvent e) {
        setMouse(e);
    }

    public void mouseMoved(MouseEvent e) {
        setMouse(e);
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        setMouse(e);
    }
}
