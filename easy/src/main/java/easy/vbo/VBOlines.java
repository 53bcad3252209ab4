/*
 * Uploads each EasyVBOLine in the batch as one GL_LINES pair. The vertex buffer holds the start
 * position and then the end position, and the colour buffer holds coul and then coulTo, with each
 * channel divided by 255. push uploads the colours, then the vertices, and then releases the
 * object array. draw renders all segments with depth testing off and turns it back on afterwards.
 */
package easy.vbo;

import com.sun.opengl.util.BufferUtil;

import easy.object.render3D.EasyVBOLine;

import java.nio.FloatBuffer;

import javax.media.opengl.GL;

public class VBOlines extends VBOAbstract {

    public VBOlines(Object[] toArray) {
        super(toArray);
    }

    @Override
    public void push(GL gl) {
        this.setBind(gl);
        setColorBuffer(gl);
        setVertexBuffer(gl);
        completed = true;
        // Both builders read easy, so they must run before this line; after it only vertexCount
        // remains for drawing.
        easy = null;
    }

    @Override
    public void draw(GL gl) {
        gl.glDisable(GL.GL_DEPTH_TEST);
        drawColor(gl);
        drawVertex(gl);
        // Two vertices per line, so 10 lines draw 20 vertices.
        gl.glDrawArrays(GL.GL_LINES, 0, vertexCount * 2);
        gl.glDisableClientState(GL.GL_COLOR_ARRAY);
        gl.glDisableClientState(GL.GL_VERTEX_ARRAY);
        gl.glEnable(GL.GL_DEPTH_TEST);
    }

    public void setVertexBuffer(GL gl) {
        // Six floats per line, three for each end.
        FloatBuffer vertexBuffer = BufferUtil.newFloatBuffer((6 * easy.length));
        for (int i = 0; i < easy.length; i++) {
            EasyVBOLine ioLoc = ((EasyVBOLine) easy[i]);
            vertexBuffer.put(ioLoc.getAbsolutX());
            vertexBuffer.put(ioLoc.getAbsolutY());
            vertexBuffer.put(ioLoc.getAbsolutZ());
            vertexBuffer.put(ioLoc.lineTo.getAbsolutX());
            vertexBuffer.put(ioLoc.lineTo.getAbsolutY());
            vertexBuffer.put(ioLoc.lineTo.getAbsolutZ());
        }
        pushvertex(gl, vertexBuffer, 2);
    }

    public void setColorBuffer(GL gl) {
        // Eight floats per line, RGBA for each end; a channel of 255 becomes 1.0 and 128 becomes
        // about 0.502.
        FloatBuffer colorBuffer = BufferUtil.newFloatBuffer(8 * easy.length);
        for (int i = 0; i < easy.length; i++) {

            EasyVBOLine ioLoc = ((EasyVBOLine) easy[i]);

            colorBuffer.put((float) ioLoc.coul.getR() / 255);
            colorBuffer.put((float) ioLoc.coul.getG() / 255);
            colorBuffer.put((float) ioLoc.coul.getB() / 255);
            colorBuffer.put((float) ioLoc.coul.getA() / 255);
            colorBuffer.put((float) ioLoc.coulTo.getR() / 255);
            colorBuffer.put((float) ioLoc.coulTo.getG() / 255);
            colorBuffer.put((float) ioLoc.coulTo.getB() / 255);
            colorBuffer.put((float) ioLoc.coulTo.getA() / 255);
        }
        pushColor(gl, colorBuffer, 2);
    }
}
