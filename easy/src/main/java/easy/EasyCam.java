/*
 * A camera given by its eye and its target. It starts at Processing's default view of the sketch,
 * the sketch moves the eye with jump, the target with aim, turns the eye round the target with
 * tumble, and feed loads the view into the GL modelview each frame. distance is the eye-target
 * distance that the sketch eases towards.
 */
package easy;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

import processing.core.PApplet;

public class EasyCam {

    public float theCameraX, theCameraY, theCameraZ;
    public float theTargetX, theTargetY, theTargetZ;
    public float distance;

    public EasyCam(PApplet applet) {
        theTargetX = theCameraX = applet.width / 2f;
        theTargetY = theCameraY = applet.height / 2f;
        theTargetZ = 0;
        // Processing's default eye sits (height/2)/tan(30 degrees) in front of the sketch plane.
        theCameraZ = (applet.height / 2f) / (float) Math.tan(Math.PI / 6);
        distance = theCameraZ;
    }

    public void jump(float x, float y, float z) {
        theCameraX = x;
        theCameraY = y;
        theCameraZ = z;
    }

    public void aim(float x, float y, float z) {
        theTargetX = x;
        theTargetY = y;
        theTargetZ = z;
    }

    public void tumble(float theta, float phi) {
        // theta turns the eye about the vertical axis through the target, phi raises or lowers
        // it; the eye keeps its distance.
        double dx = theCameraX - theTargetX;
        double dy = theCameraY - theTargetY;
        double dz = theCameraZ - theTargetZ;
        double radius = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double azimuth = Math.atan2(dx, dz) + theta;
        double elevation = Math.asin(dy / radius) + phi;
        theCameraX = theTargetX + (float) (radius * Math.cos(elevation) * Math.sin(azimuth));
        theCameraY = theTargetY + (float) (radius * Math.sin(elevation));
        theCameraZ = theTargetZ + (float) (radius * Math.cos(elevation) * Math.cos(azimuth));
    }

    public void feed(GLU glu) {
        GL gl = GLU.getCurrentGL();
        gl.glLoadIdentity();
        glu.gluLookAt(theCameraX, theCameraY, theCameraZ, theTargetX, theTargetY, theTargetZ, 0, 1, 0);
    }
}
