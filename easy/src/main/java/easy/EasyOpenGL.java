/*
 * Sets up a GLU perspective projection for the sketch's OpenGL renderer and runs OpenGL
 * selection-mode picking around the mouse. pick switches to GL_SELECT with a small pick region,
 * and the caller then draws the named objects. unPick returns to render mode, reads the hit
 * records into GUIMouse.pickList and restores the normal projection through reshape. The two calls
 * must be made as a pair, with the same select buffer.
 */
package easy;

import java.nio.IntBuffer;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

import processing.core.PApplet;
import processing.opengl.PGraphicsOpenGL;

public class EasyOpenGL {

    PApplet applet;
    public GLU glu;
    public float near = 1;
    /**
     * Passed as the far clipping distance of every projection that setPerspective builds.
     */
    public float far = Float.MAX_VALUE;
    /**
     * Width and height, in pixels, of the square around the mouse that pick keeps; for example, 3
     * keeps a 3x3 area.
     */
    public int PICKSIZE = 3;

    public EasyOpenGL(PApplet _applet) {
        applet = _applet;
        glu = new GLU();
    }

    public static GL getGL(PApplet applet) {
        PGraphicsOpenGL pgl = (PGraphicsOpenGL) applet.g;
        return pgl.gl;
    }

    public void centerProcessingDraw() {
        // Moves the origin to the screen center and pushes it along z by height/1.155; for
        // example, a 600-pixel-tall sketch gets z of about 519.5.
        applet.translate(applet.width / 2.f, applet.height / 2.f, applet.height / 1.155f);
    }

    public void pick(GL gl, IntBuffer selectBuffer) {
        gl.glSelectBuffer(selectBuffer.capacity(), selectBuffer);
        gl.glRenderMode(GL.GL_SELECT);
        final int viewPort[] = new int[4];
        gl.glGetIntegerv(GL.GL_VIEWPORT, viewPort, 0);
        gl.glInitNames();
        gl.glMatrixMode(GL.GL_PROJECTION);
        gl.glLoadIdentity();
        // GL's window origin is bottom-left, so the mouse y is flipped; mouseY 100 in a 600-tall
        // sketch becomes 500.
        glu.gluPickMatrix(applet.mouseX, applet.height - applet.mouseY, PICKSIZE, PICKSIZE, viewPort, 0);
        setPerspective(gl);
    }

    public void pickShow(GL gl) {
        final int viewPort[] = new int[4];
        gl.glGetIntegerv(GL.GL_VIEWPORT, viewPort, 0);
        gl.glRenderMode(GL.GL_RENDER);
        gl.glMatrixMode(GL.GL_PROJECTION);
        gl.glLoadIdentity();
        // The pick region covers the whole sketch, so everything stays in view while render mode
        // is on.
        glu.gluPickMatrix(applet.mouseX, applet.height - applet.mouseY,
                applet.width, applet.height, viewPort, 0);
        setPerspective(gl);
    }

    public void unPick(GL gl, IntBuffer selectBuffer) {
        gl.glMatrixMode(GL.GL_PROJECTION);
        gl.glLoadIdentity();
        // Leaving GL_SELECT returns the number of hit records. After pickShow the mode is already
        // GL_RENDER, so this returns 0 and a null buffer is never read.
        int hits = gl.glRenderMode(GL.GL_RENDER);
        processHits(hits, selectBuffer);
        reshape(gl);
    }

    public void reshape(GL gl) {
        gl.glViewport(0, 0, applet.width, applet.height);
        gl.glRenderMode(GL.GL_RENDER);
        gl.glMatrixMode(GL.GL_PROJECTION);
        gl.glLoadIdentity();
        setPerspective(gl);
    }

    private void setPerspective(GL gl) {
        float h = (float) applet.width / applet.height;
        // The field of view is 45 degrees and the aspect ratio is width/height. The matrix mode is
        // left at MODELVIEW, so callers can draw straight away.
        glu.gluPerspective(45.0f, h, near, far);
        gl.glMatrixMode(GL.GL_MODELVIEW);
    }

    // Each hit record is read as one name: the name is mapped to the value just before it
    public void processHits(int hits, IntBuffer buffer) {
        int i;
        int offset = 0;

        for (i = 0; i < hits; i++) {
            offset += 3;

            // Reads each record as four ints (name count, min depth, max depth, name), so hits=2
            // reads name 3 with value 2, then name 7 with value 6.
            GUIMouse.pickList.put(buffer.get(offset), buffer.get(offset - 1));

            offset++;
        }
    }
}
