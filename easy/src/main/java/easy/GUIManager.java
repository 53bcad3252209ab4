/*
 * Runs a sketch's GUI through one shared set of static maps: registered elements keyed by unique
 * ids, the elements that currently take part in each frame, and caches of images, SVGs and fonts.
 * Each frame, draw copies the focus map and calls update, action and draw on each copy in turn. In
 * OpenGL mode the update pass runs inside a selection pass, so GUIMouse.pickList can later tell
 * which element is under the mouse. setFocus decides which elements are in the focus map.
 */
package easy;

import com.sun.opengl.util.BufferUtil;

import easy.interfaced.InterfaceRecursive;
import easy.object.Easy;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.media.opengl.GL;

import processing.candy.SVG;
import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PGraphicsJava2D;
import processing.core.PImage;
import processing.opengl.PGraphicsOpenGL;

public class GUIManager implements InterfaceRecursive {

    /**
     * Static and assigned by the constructor, which must run before GUIMouse or any of the
     * getOrCreate loaders are used.
     */
    public static PApplet applet;
    public static int MODE = 0;
    public final static int OPENGL = 3;
    public final static int JAVA2D = 2;
    public static GUIMouse mouse;
    /**
     * The last numeric key that getValidKey handed out. Only non-String keys advance it.
     */
    public static int LASTKEY = 0;
    public static int PICK_BUFFER_SIZE = 512;
    public static final Map<Object, Easy> elements = new LinkedHashMap();
    public static final Map<Object, Easy> focusMap = new HashMap();
    public static Easy focus;
    public static final Map<String, Object> imgManager = new HashMap();
    public static final Map<String, PFont> fontManager = new HashMap();
    public EasyOpenGL opengl;

    public GUIManager(PApplet _applet) {
        applet = _applet;
        initMODE();
        // Created after applet is assigned, because the GUIMouse constructor registers its
        // listeners on GUIManager.applet.
        mouse = new GUIMouse();

        System.err.println("");
        System.err.println("EasyGui library Started - http://gui-library.example/");
        System.err.println("");
    }

    public void initMODE() {
        MODE = JAVA2D;
        // Any renderer that is not an OpenGL one stays in JAVA2D mode, and opengl is left null.
        if (applet.g instanceof PGraphicsOpenGL) {
            opengl = new EasyOpenGL(applet);
            MODE = OPENGL;
        }
        if (applet.g instanceof PGraphicsJava2D) {
            MODE = JAVA2D;
        }
    }

    public synchronized void draw() {
        mouse.mouse = null;//reset mouse event 
        // A snapshot array, so the passes below see a fixed set even if setFocus rebuilds focusMap
        // in the meantime.
        Object[] obj = focusMap.values().toArray();
        if (MODE == OPENGL) {
            GL gl = EasyOpenGL.getGL(applet);
            opengl.reshape(gl);
            // In OpenGL mode, update runs inside the selection pass instead of through
            // updateFocusMap.
            pick(gl, obj);
        } else {
            updateFocusMap(obj);
        }
        actionFocusMap(obj);
        drawFocusMap(obj);
    }

    public void setFocus(Easy easy) {
        // Rebuilds the map from scratch: every top-level element plus the given element's
        // children, always leaving out the given element itself. Entries are keyed by hashCode, so
        // two elements with equal hash codes keep only the later one.
        focusMap.clear();

        for (Object o : elements.values().toArray()) {
            if (!((Easy) o).equals(easy)) {
                focusMap.put(o.hashCode(), (Easy) o);
            }
        }

        for (Object o : easy.getElements()) {
            if (!((Easy) o).equals(easy)) {
                focusMap.put(o.hashCode(), (Easy) o);
            }
        }

        focus = easy;
    }

    public void updateFocusMap(Object[] obj) {
        for (Object o : obj) {
            ((Easy) o).update();
        }
    }

    public void actionFocusMap(Object[] obj) {
        for (Object o : obj) {
            ((Easy) o).action();
        }
    }

    public void drawFocusMap(Object[] obj) {
        for (Object o : obj) {
            ((Easy) o).draw();
        }
    }

    public void pick(GL gl, Object[] obj) {
        GUIMouse.pickList.clear();
        // A fresh buffer holds PICK_BUFFER_SIZE ints, four per hit as EasyOpenGL.processHits reads
        // them.
        IntBuffer selectBuffer = BufferUtil.newIntBuffer(PICK_BUFFER_SIZE);
        opengl.pick(gl, selectBuffer);
        // update runs while GL_SELECT is active, so the elements draw their names into the select
        // buffer instead of the screen.
        updateFocusMap(obj);
        opengl.unPick(gl, selectBuffer.asReadOnlyBuffer());
    }

    public void viewPick(GL gl, Object[] obj) {
        opengl.pickShow(gl);
        updateFocusMap(obj);
        // pickShow has already set render mode, so unPick finds no hits and the null buffer is not
        // read.
        opengl.unPick(gl, null);
    }

    public synchronized Easy addElement(Easy obj) {
        // Key 0 is the first one tried. Once it is taken, getValidKey assigns ++LASTKEY, so later
        // elements get 1, 2 and so on, skipping any key already in use.
        return addElement(0, obj);
    }

    public Easy addRender(Easy obj) {
        return addElement(obj);
    }

    public Easy addElement(Object key, Easy obj) {
        key = getValidKey(elements, key);
        elements.put(key, obj);
        return obj;
    }

    @Override
    public Easy getParent() {
        return null;
    }

    @Override
    public Easy getAbsolutParent() {
        return null;
    }

    public Easy get(Object key) {
        return elements.get(key);
    }

    public Object getKey(Easy obj) {
        // Linear scan with reference equality; returns null when obj is not registered.
        Iterator set = elements.entrySet().iterator();
        while (set.hasNext()) {
            Map.Entry entry = (Map.Entry) set.next();
            if (entry.getValue() == obj) {
                return entry.getKey();
            }
        }
        return null;
    }

    public Easy[] getEasyElements() {
        return elements.values().toArray(new Easy[0]);
    }

    public Map getElementsMap() {
        return elements;
    }

    public void remove() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void removeElement(Easy bt) {
        // Only elements is updated here. A removed element stays in focusMap until setFocus
        // rebuilds it.
        bt.remove();
        elements.remove(getKey(bt));
        bt = null;
    }

    public void clean() {
    }

    public static PImage getOrCreateImg(String _path) {
        PImage image = null;
        if (_path != null) {
            // Images and SVGs share imgManager, so a path must be loaded as only one kind; the
            // other getter's cast would throw ClassCastException. A null path returns null without
            // loading anything.
            if (imgManager.containsKey(_path)) {
                image = (PImage) imgManager.get(_path);
            } else {
                System.out.println("Loading New Image : " + _path);
                image = applet.loadImage(_path);
                imgManager.put(_path, image);
            }
        }
        return image;
    }

    public static SVG getOrCreateSvg(String _path) {
        SVG obj = null;
        if (_path != null) {
            if (imgManager.containsKey(_path)) {
                obj = (SVG) imgManager.get(_path);
            } else {
                obj = new SVG(applet, _path);
                imgManager.put(_path, obj);
            }
        }
        return obj;
    }

    public static PFont getOrCreatFont(String _path, float size) {
        PFont font = null;
        if (_path != null) {
            // Fonts are cached by path only, so size takes effect on the first load; later calls
            // with another size get the first font back.
            if (fontManager.containsKey(_path)) {
                font = fontManager.get(_path);
            } else {
                font = applet.createFont(_path, size);
                System.out.println("Loading New Font : " + font.font);
                font.name = _path;
                fontManager.put(_path, font);
            }
        }
        return font;
    }

    private ArrayList setMultiColor(int[][] _color) {
        ArrayList returnCOLOR = new ArrayList();
        for (int i = 0; i < _color.length; i++) {
            returnCOLOR.add(_color[i]);
        }
        return returnCOLOR;
    }

    private ArrayList setOneColor(int[] _color) {
        ArrayList returnCOLOR = new ArrayList();
        returnCOLOR.add(_color);
        return returnCOLOR;
    }

    private ArrayList setIntColor(int _color) {
        int[] c = {_color};
        return setOneColor(c);
    }

    public synchronized static Object getValidKey(Map map, Object key) {
        int count = 1;
        Object newID = key;
        // A String key "btn" that is taken becomes "btn-1", "btn-2" and so on. Once "btn-9" is
        // also taken, count reaches 10 and random ints below 100000 are tried until one is free.
        // Other keys are replaced by ++LASTKEY until one is unused.
        while (map.containsKey(newID)) {
            if (count >= 10) {
                newID = (int) (Math.random() * 100000);
                System.err.println("Loop Error during keyMap generation : Generating hashCode key : " + newID);
                continue;
            }
            if (key instanceof String) {
                newID = key + "-" + count++;
            } else {
                newID = ++LASTKEY;
            }
        }
        return newID;
    }

    public void dynamicBuffer(int size) {
        // Takes effect the next time pick allocates its buffer. The field is static, so it applies
        // to every manager.
        PICK_BUFFER_SIZE = size;
    }
}
