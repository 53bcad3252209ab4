/*
 * A line segment from this object's own position to the lineTo area, with the start colour in coul
 * and the end colour in coulTo. VBOlines reads both ends and both colours into its buffers.
 * drawPick draws the same segment in black, with the object's hash code pushed as a GL selection
 * name.
 */
package easy.object.render3D;

import easy.EasyOpenGL;
import easy.GUIManager;
import easy.VBOManager;
import easy.object.Area;
import easy.object.RGBA;

import javax.media.opengl.GL;

public class EasyVBOLine extends EasyVBO {

    public Area lineTo;
    public RGBA coulTo;

    /**
     * Starts the segment at the origin and uses out as the colour of both ends.
     */
    public EasyVBOLine(float tx, float ty, float tz, RGBA out) {
        this(out, tx, ty, tz, out);
    }

    public EasyVBOLine(RGBA in, float tx, float ty, float tz, RGBA out) {
        this(0, 0, 0, in, tx, ty, tz, out);
    }

    /**
     * The end point and its colour are set before coul, and both must be non-null before VBOlines
     * builds its colour buffer.
     */
    public EasyVBOLine(float x, float y, float z, RGBA in, float tx, float ty, float tz, RGBA out) {
        super(VBOManager.VBO_LINE, x, y, z);
        this.setLineTO(tx, ty, tz, out);
        coul = in;
    }

    public EasyVBOLine(float x, float y, float z, RGBA in, Area otherLoc, RGBA out) {
        super(VBOManager.VBO_LINE, x, y, z);
        this.setLineTO(otherLoc, out);
        coul = in;
    }

    public EasyVBOLine(RGBA in, Area otherLoc, RGBA out) {
        this(0, 0, 0, in, otherLoc, out);
    }

    public EasyVBOLine(Area otherLoc, RGBA out) {
        this(0, 0, 0, out, otherLoc, out);
    }

    /**
     * Builds a fresh Area from the given coordinates with zero size, passing this object as its
     * first argument.
     */
    public void setLineTO(float tx, float ty, float tz, RGBA out) {
        lineTo = new Area(this, tx, ty, tz, 0.0f, 0.0f, 0.0f);
        this.coulTo = out;
    }

    /**
     * Keeps the caller's Area reference rather than a copy, so later changes to that Area move the
     * end point.
     */
    public void setLineTO(Area otherLoc, RGBA out) {
        lineTo = otherLoc;
        this.coulTo = out;
    }

    @Override
    public void drawPick() {
        GL gl = EasyOpenGL.getGL(GUIManager.applet);
        gl.glPushMatrix();
        gl.glPushName(hashCode());
        gl.glBegin(GL.GL_LINES);
        gl.glColor3i(0, 0, 0);
        gl.glVertex3f(this.getAbsolutX(), this.getAbsolutY(), this.getAbsolutZ());
        gl.glVertex3f(lineTo.getAbsolutX(), lineTo.getAbsolutY(), lineTo.getAbsolutZ());
        gl.glEnd();
        gl.glPopName();
        gl.glPopMatrix();
    }
}
