/*
 * Uploads each object in the batch as one four-vertex GL_QUADS rectangle in the plane of its z,
 * coloured from its coul. draw renders all of them in one call with depth testing off. Unlike the
 * line and point batches, push keeps the object array, so the builders can run again.
 * setTextureBuffer fills texture coordinates, but push does not call it.
 */
package easy.vbo;

import com.sun.opengl.util.BufferUtil;

import easy.object.Easy;
import easy.object.render3D.EasyVBO;

import java.nio.FloatBuffer;

import javax.media.opengl.GL;

public class VBOquad extends VBOAbstract {

    public VBOquad(Object[] toArray) {
        super(toArray);
    }

    @Override
    public void push(GL gl) {
        this.setBind(gl);
        setColorBuffer(gl);
        setVertexBuffer(gl);
        completed = true;
    }
    double counter = System.currentTimeMillis();

    @Override
    public void draw(GL gl) {
        gl.glDisable(GL.GL_DEPTH_TEST);
        drawColor(gl);
        drawVertex(gl);
        // Four vertices per quad, so 10 quads draw 40.
        gl.glDrawArrays(GL.GL_QUADS, 0, vertexCount * 4);
        gl.glDisableClientState(GL.GL_COLOR_ARRAY);
        gl.glDisableClientState(GL.GL_VERTEX_ARRAY);
        gl.glEnable(GL.GL_DEPTH_TEST);
    }

    public void setVertexBuffer(GL gl) {
        FloatBuffer vertexBuffer = BufferUtil.newFloatBuffer((12 * easy.length));
        for (int i = 0; i < easy.length; i++) {
            Easy ioLoc = ((Easy) easy[i]);
            float x, y, z;
            // CENTER alignment uses the draw-position getters for all three axes; other modes use
            // the absolute position.
            if (ioLoc.alignMode == Easy.CENTER) {
                x = ioLoc.getAbsDrawX();
                y = ioLoc.getAbsDrawY();
                z = ioLoc.getAbsDrawZ();
            } else {
                x = ioLoc.getAbsolutX();
                y = ioLoc.getAbsolutY();
                z = ioLoc.getAbsolutZ();
            }
            float width = ioLoc.getWidth();
            float height = ioLoc.getHeight();
            // Same corner order as EasyVBOQuad.drawPick: x=10, y=20, width 5 and height 3 give
            // 10,20 then 15,20 then 15,23 then 10,23.
            vertexBuffer.put(x);
            vertexBuffer.put(y);
            vertexBuffer.put(z);
            vertexBuffer.put(x + width);
            vertexBuffer.put(y);
            vertexBuffer.put(z);
            vertexBuffer.put(x + width);
            vertexBuffer.put(y + height);
            vertexBuffer.put(z);
            vertexBuffer.put(x);
            vertexBuffer.put(y + height);
            vertexBuffer.put(z);
        }
        pushvertex(gl, vertexBuffer, 4);
    }

    public void setColorBuffer(GL gl) {
        FloatBuffer colorBuffer = BufferUtil.newFloatBuffer(16 * easy.length);
        for (int i = 0; i < easy.length; i++) {

            EasyVBO ioLoc = ((EasyVBO) easy[i]);
            // The same colour repeats on all four corners, so each quad is a single flat colour,
            // taking 16 floats per quad.
            for (int n = 0; n < 4; n++) {
                colorBuffer.put((float) ioLoc.coul.getR() / 255);
                colorBuffer.put((float) ioLoc.coul.getG() / 255);
                colorBuffer.put((float) ioLoc.coul.getB() / 255);
                colorBuffer.put((float) ioLoc.coul.getA() / 255);
            }
        }
        pushColor(gl, colorBuffer, 4);
    }

    public void setTextureBuffer(GL gl) {
        // Each quad maps the full 0..1 texture square, in the same corner order as the vertices:
        // (0,0), (1,0), (1,1), (0,1).
        FloatBuffer textureBuffer = BufferUtil.newFloatBuffer((8 * vertexCount));
        for (int i = 0; i < vertexCount; i++) {
            textureBuffer.put(0.0f);
            textureBuffer.put(0.0f);
            textureBuffer.put(1.0f);
            textureBuffer.put(0.0f);
            textureBuffer.put(1.0f);
            textureBuffer.put(1.0f);
            textureBuffer.put(0.0f);
            textureBuffer.put(1.0f);
        }
        pushTexture(gl, textureBuffer, 4);
    }
}
