/*
 * Draws each object's position as one GL_POINTS vertex in a fixed colour, with additive blending
 * and depth testing off. push uploads the colours and vertices once and then releases the object
 * array. draw restores the blend and depth state afterwards.
 */
package easy.vbo;

import com.sun.opengl.util.BufferUtil;

import easy.object.Easy;

import java.nio.FloatBuffer;

import javax.media.opengl.GL;

public class VBOpoints extends VBOAbstract {

    public VBOpoints(Object[] toArray) {
        super(toArray);
    }

    @Override
    public void push(GL gl) {
        this.setBind(gl);
        setColorBuffer(gl);
        setVertexBuffer(gl);
        completed = true;
        easy = null;
    }

    @Override
    public void draw(GL gl) {
        gl.glDisable(GL.GL_DEPTH_TEST);
        gl.glEnable(GL.GL_BLEND);
        // The source is scaled by its alpha and added to the destination, so overlapping points
        // brighten.
        gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE);
        drawColor(gl);
        drawVertex(gl);
        gl.glDrawArrays(GL.GL_POINTS, 0, vertexCount);
        gl.glDisableClientState(GL.GL_COLOR_ARRAY);
        gl.glDisableClientState(GL.GL_VERTEX_ARRAY);
        gl.glDisable(GL.GL_BLEND);
        gl.glEnable(GL.GL_DEPTH_TEST);
    }

    public void setVertexBuffer(GL gl) {
        FloatBuffer vertexBuffer = BufferUtil.newFloatBuffer((3 * easy.length));
        for (int i = 0; i < easy.length; i++) {

            // Casts only to Easy and reads the position from its loc area.
            Easy ioLoc = ((Easy) easy[i]);

            vertexBuffer.put(ioLoc.loc.getAbsolutX());
            vertexBuffer.put(ioLoc.loc.getAbsolutY());
            vertexBuffer.put(ioLoc.loc.getAbsolutZ());

        }
        pushvertex(gl, vertexBuffer, 1);
    }

    public void setColorBuffer(GL gl) {
        // Every point gets white at alpha 0.5 whatever its coul is; the inner loop runs once per
        // point.
        FloatBuffer colorBuffer = BufferUtil.newFloatBuffer(4 * easy.length);
        for (int i = 0; i < easy.length; i++) {
            for (int n = 0; n < 1; n++) {
                colorBuffer.put(1);
                colorBuffer.put(1);
                colorBuffer.put(1);
                colorBuffer.put(0.5f);
            }
        }
        pushColor(gl, colorBuffer, 1);
    }
}
