/*
 * Runs an OpenGL sketch with two VBO quads, one red and one blue, and checks mouse selection, the
 * pixel drawn at the centre, the colour of a drawn point, and that clearing the VBOs deletes their
 * GL buffers. The sketch completes started after its first draw. The test then hands it a clear
 * future; the next frame reads pixels, draws the point VBO, clears the quad buffers and completes
 * the future with what it found. Every GL call sits inside draw, and the results come back to the
 * test thread through the two futures.
 */
package easy;

import static org.junit.jupiter.api.Assertions.*;

import easy.object.Easy;
import easy.object.RGBA;
import easy.object.Recorder;
import easy.object.render3D.EasyVBO;
import easy.object.render3D.EasyVBOQuad;
import easy.vbo.VBOAbstract;

import java.nio.ByteBuffer;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.media.opengl.GL;

import org.junit.jupiter.api.Test;

import processing.core.PApplet;

// A sketch of two quads, one behind the other, run in the stand-in's OpenGL window
class OpenGLTest {

    /**
     * Every draw completes this future, but only the first completion counts, so get returns as
     * soon as one frame has run.
     */
    static final CompletableFuture<Sketch> started = new CompletableFuture<Sketch>();

    public static class Sketch extends PApplet {
        GUIManager gui;
        VBOManager vbo = new VBOManager();
        VBOManager points = new VBOManager();
        Easy near, far;
        /**
         * Each buffer holds one RGBA pixel of unsigned bytes.
         */
        final ByteBuffer centre = ByteBuffer.allocate(4), point = ByteBuffer.allocate(4);
        /**
         * The test thread sets this field and the sketch's draw reads it, hence volatile.
         */
        volatile CompletableFuture<boolean[]> clear;

        public void setup() {
            size(200, 200, "processing.opengl.PGraphicsOpenGL");
            gui = new GUIManager(this);
            far = gui.addElement(new EasyVBOQuad(0, 0, -400, 400, 400, new RGBA(0, 0, 255, 255)));
            near = gui.addElement(new EasyVBOQuad(0, 0, -200, 100, 100, new RGBA(255, 0, 0, 255)));
            near.add(new Recorder());
            far.add(new Recorder());
            // dataReceive only queues the quads; forceFlushVBO builds the VBO from the part-filled
            // queue, without which vboList would be empty and nothing would be drawn.
            vbo.dataReceive((EasyVBOQuad) far);
            vbo.dataReceive((EasyVBOQuad) near);
            vbo.forceFlushVBO();
            points.dataReceive(new EasyVBO(0f, 0f, -200f));
            points.forceFlushVBO();
            // Focusing a fresh, unregistered Easy keeps both registered quads among what each
            // frame passes, as setFocus puts the other registered elements in focusMap.
            gui.setFocus(new Easy());
            // The mouse sits at the window centre, over both quads.
            mouseX = mouseY = 100;
        }

        public void draw() {
            GL gl = EasyOpenGL.getGL(this);
            // clear is read once per frame, so a value set in the middle of a frame cannot turn on
            // only one of the two blocks below.
            CompletableFuture<boolean[]> clearing = clear;
            background(0);
            gui.opengl.reshape(gl);
            gl.glLoadIdentity();
            vbo.draw(gl);
            if (clearing != null) {
                // Reads the centre pixel after the quads are drawn but before the point, to see
                // which quad covers the centre.
                gl.glReadPixels(100, 100, 1, 1, GL.GL_RGBA, GL.GL_UNSIGNED_BYTE, centre);
                // a point is drawn in its own colour, half white added, not in the current one
                gl.glColor4f(0, 1, 0, 1);
                gl.glPointSize(5);
                points.draw(gl);
                gl.glReadPixels(100, 100, 1, 1, GL.GL_RGBA, GL.GL_UNSIGNED_BYTE, point);
            }
            // gui.draw runs the selection pass that fills GUIMouse.pickList for the mouse
            // position.
            gui.draw();
            if (clearing != null) {
                // The buffer ids are copied before clearAllVBO, so glIsBuffer can afterwards be
                // asked about buffers that no longer belong to the VBO; a non-zero first id shows
                // they had been created.
                VBOAbstract quads = vbo.vboList.get(0);
                int[] buffers = { quads.VBOVertices[0], quads.VBOColor[0] };
                vbo.clearAllVBO(gl);
                clearing.complete(new boolean[] { buffers[0] != 0, gl.glIsBuffer(buffers[0]), gl.glIsBuffer(buffers[1]) });
                // Resetting clear makes the checks and the clearing run in one frame only.
                clear = null;
            }
            started.complete(this);
        }
    }

    @Test
    void selectionPicksUnderTheMouseAndVbosUploadDrawAndClear() throws Exception {
        PApplet.main(new String[] { Sketch.class.getName() });
        Sketch sketch = started.get(20, TimeUnit.SECONDS);
        Thread.sleep(500);
        CompletableFuture<boolean[]> clear = new CompletableFuture<boolean[]>();
        sketch.clear = clear;
        boolean[] buffers = clear.get(10, TimeUnit.SECONDS);

        assertEquals(java.util.Set.of(sketch.near.hashCode(), sketch.far.hashCode()), GUIMouse.pickList.keySet());
        assertEquals(sketch.near.hashCode(), GUIMouse.getDeeper());
        assertArrayEquals(new byte[] { (byte) 255, 0, 0, (byte) 255 }, sketch.centre.array());
        assertArrayEquals(new boolean[] { true, false, false }, buffers);
        assertEquals(255, sketch.point.get(0) & 0xFF);
        assertEquals(128, sketch.point.get(1) & 0xFF, 2);
        assertEquals(128, sketch.point.get(2) & 0xFF, 2);
    }
}
