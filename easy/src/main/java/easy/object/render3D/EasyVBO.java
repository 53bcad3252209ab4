/*
 * Wraps an Easy shape with a fixed VBO type and a colour, and links it to the VBOAbstract batch
 * that uploads its geometry. Each position or size setter overridden here calls the inherited
 * version first and then updateVBO. Any such change therefore marks the registered batch as not
 * completed, and push on the batch sets the flag back to true. Constructors without a type default
 * to VBOManager.VBO_POINT, and missing coordinates or sizes default to zero.
 */
package easy.object.render3D;

import easy.VBOManager;
import easy.object.Area;
import easy.object.Easy;
import easy.object.RGBA;
import easy.vbo.VBOAbstract;

public class EasyVBO extends Easy {

    /**
     * Set by the VBOAbstract constructor for each object it is built with. It stays null until
     * then, which updateVBO tolerates.
     */
    private VBOAbstract referenceVBO;
    /**
     * Chosen once at construction; the line and quad subclasses pass VBO_LINE or VBO_QUAD.
     */
    public final int TYPE;
    /**
     * Read by VBOlines and VBOquad when they build colour buffers. The constructors of this class
     * leave it null.
     */
    public RGBA coul;

    public EasyVBO() {
        this(0.0f, 0.0f);
    }

    public EasyVBO(Area area) {
        this(VBOManager.VBO_POINT, area);
    }

    public EasyVBO(float x, float y) {
        this(x, y, 0);
    }

    public EasyVBO(int type, float x, float y) {
        this(type, x, y, 0.0f, 0.0f, 0.0f, 0.0f);
    }

    public EasyVBO(float x, float y, float z) {
        this(x, y, z, 0.0f, 0.0f, 0.0f);
    }

    public EasyVBO(int type, float x, float y, float z) {
        this(type, x, y, z, 0.0f, 0.0f, 0.0f);
    }

    public EasyVBO(float x, float y, float width, float height) {
        this(x, y, 0.0f, width, height, 0.0f);
    }

    public EasyVBO(int type, float x, float y, float width, float height) {
        this(type, x, y, 0.0f, width, height, 0.0f);
    }

    public EasyVBO(float x, float y, float z, float width, float height, float depth) {
        this(VBOManager.VBO_POINT, x, y, z, width, height, depth);
    }

    public EasyVBO(int type, float x, float y, float z, float width, float height, float depth) {
        super(x, y, z, width, height, depth);
        TYPE = type;
    }

    public EasyVBO(int type, Area area) {
        super(area);
        this.TYPE = type;
    }

    /**
     * Empty here; the line and quad subclasses draw their own pick shape.
     */
    public void drawPick() {
    }

    public void registerVBO(VBOAbstract reference) {
        this.referenceVBO = reference;
    }

    /**
     * Only clears the batch flag; it does not rebuild any GPU buffer itself.
     */
    public void updateVBO() {
        if (referenceVBO != null) {
            referenceVBO.completed = false;
        }
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        updateVBO();
    }

    @Override
    public void movePlus(float x, float y) {
        super.movePlus(x, y);
        updateVBO();
    }

    @Override
    public void movePlus(float x, float y, float z) {
        super.movePlus(x, y, z);
        updateVBO();
    }

    @Override
    public void setX(float x) {
        super.setX(x);
        updateVBO();
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        updateVBO();
    }

    @Override
    public void setZ(float z) {
        super.setZ(z);
        updateVBO();
    }

    @Override
    public void setDepth(float depth) {
        super.setDepth(depth);
        updateVBO();
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        updateVBO();
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        updateVBO();
    }
}
