/*
 * A flat rectangle of zero depth typed VBO_QUAD, coloured by new RGBA(255) when no colour is
 * given. drawPick computes four corners from the origin point and the size. It draws them as one
 * black GL_QUADS face, with the object's hash code pushed as the selection name.
 */
package easy.object.render3D;

import easy.EasyOpenGL;
import easy.GUIManager;
import easy.VBOManager;
import easy.object.RGBA;

import javax.media.opengl.GL;

public class EasyVBOQuad extends EasyVBO {

    public EasyVBOQuad(float x, float y, float width, float height) {
        this(x, y, 0.0f, width, height);
    }

    public EasyVBOQuad(float x, float y, float z, float width, float height) {
        this(x, y, z, width, height, new RGBA(255));
    }

    public EasyVBOQuad(float x, float y, float z, float width, float height, RGBA c) {
        super(VBOManager.VBO_QUAD, x, y, z, width, height, 0.0f);
        coul = c;
    }

    @Override
    public void drawPick() {
        GL gl = EasyOpenGL.getGL(GUIManager.applet);

        float w = this.getWidth();
        float h = this.getHeight();
        float x, y, z;
        // With CENTER alignment x and y come from the draw-position getters, while z still comes
        // from getAbsolutZ.
        if (alignMode == CENTER) {
            x = getAbsDrawX();
            y = getAbsDrawY();
            z = getAbsolutZ();
        } else {
            x = getAbsolutX();
            y = getAbsolutY();
            z = getAbsolutZ();
        }
        // Example: x=10, y=20, w=5, h=3 gives the corners (10,20), (15,20), (15,23) and (10,23).
        float[] corner1 = new float[]{x, y, z};
        float[] corner2 = new float[]{x + w, y, z};
        float[] corner3 = new float[]{x + w, y + h, z};
        float[] corner4 = new float[]{x, y + h, z};
        gl.glPushMatrix();
        gl.glPushName(hashCode());
        {
            gl.glColor3i(0, 0, 0);
            onceFace(gl, corner1, corner2, corner3, corner4);
        }
        gl.glPopName();
        gl.glPopMatrix();
    }

    /**
     * Issues the corners in the order it is given, so the caller's order fixes the face winding.
     */
    private void onceFace(GL gl, float[] corner1, float[] corner2, float[] corner3, float[] corner4) {
        gl.glBegin(GL.GL_QUADS);
        {
            gl.glVertex3f(corner1[0], corner1[1], corner1[2]);
            gl.glVertex3f(corner2[0], corner2[1], corner2[2]);
            gl.glVertex3f(corner3[0], corner3[1], corner3[2]);
            gl.glVertex3f(corner4[0], corner4[1], corner4[2]);
        }
        gl.glEnd();
    }
}
