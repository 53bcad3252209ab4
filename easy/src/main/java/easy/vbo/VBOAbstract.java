/*
 * Base for a batch that uploads the geometry of many EasyVBO objects into OpenGL buffer objects
 * and draws them in one call. The constructor registers the batch with each object. Subclasses
 * implement push to fill the colour and vertex buffers through pushColor and pushvertex and to set
 * completed. They implement draw to bind those buffers through drawColor and drawVertex. setBind
 * must run before any buffer call, because it decides whether the ARB or core entry points are
 * used; clearVBO releases the buffers and the texture.
 */
package easy.vbo;

import com.sun.opengl.util.texture.Texture;

import easy.object.render3D.EasyVBO;

import java.nio.FloatBuffer;

import javax.media.opengl.GL;

abstract public class VBOAbstract {

    /**
     * False until push finishes; EasyVBO.updateVBO resets it whenever a registered object moves or
     * resizes.
     */
    public boolean completed = false;
    public boolean ARB = false;
    public Object[] easy;
    /**
     * Counts objects, not vertices: the line batch draws two vertices per object and the quad
     * batch four.
     */
    public int vertexCount;
    public int[] VBOTexturepointer;
    public int[] VBOTexture;
    public int[] VBOVertices;
    public int[] VBOIndice;
    public int[] VBOColor;
    public Texture texture;

    /**
     * Every element must be an EasyVBO, or the cast throws ClassCastException.
     */
    public VBOAbstract(Object[] toArray) {
        easy = toArray;
        for (int i = 0; i < easy.length; i++) {
            ((EasyVBO) easy[i]).registerVBO(this);
        }
        vertexCount = easy.length;
    }

    public void push(GL gl) {
    }

    public void draw(GL gl) {
    }

    /**
     * Colours are four floats per vertex, tightly packed from the start of the bound buffer.
     */
    public void drawColor(GL gl) {
        gl.glEnableClientState(GL.GL_COLOR_ARRAY);
        bindBuffer(gl, VBOColor);
        gl.glColorPointer(4, GL.GL_FLOAT, 0, 0L);
    }

    public void drawVertex(GL gl) {
        gl.glEnableClientState(GL.GL_VERTEX_ARRAY);
        bindBuffer(gl, VBOVertices);
        gl.glVertexPointer(3, GL.GL_FLOAT, 0, 0L);
    }

    /**
     * Needs texture set and VBOTexturepointer filled by pushTexture, with two floats per vertex.
     */
    public void drawtexture(GL gl) {
        gl.glEnableClientState(GL.GL_TEXTURE_COORD_ARRAY);
        gl.glEnable(GL.GL_TEXTURE_2D);
        bindBuffer(gl, VBOTexturepointer);
        gl.glBindTexture(texture.getTarget(), texture.getTextureObject());
        gl.glTexCoordPointer(2, GL.GL_FLOAT, 0, 0L);
    }

    /**
     * The ARB name is checked first, so it wins when both entry points are present.
     */
    public void setBind(GL gl) {
        if (gl.isFunctionAvailable("glBindBufferARB")) {
            ARB = true;
        } else if (gl.isFunctionAvailable("glBindBuffer")) {
            ARB = false;
        } else {
            ARB = false;
            System.err.println("NO BINDING AVAILABLE, A BUG IS IMINANT");
        }
    }

    /**
     * Reads buffer[0], so the array must already hold a name from nameBuffer.
     */
    public void bindBuffer(GL gl, int[] buffer) {
        if (ARB) {
            gl.glBindBufferARB(GL.GL_ARRAY_BUFFER, buffer[0]);
        } else {
            gl.glBindBuffer(GL.GL_ARRAY_BUFFER, buffer[0]);
        }
    }

    public void nameBuffer(GL gl, int[] buffer) {
        if (ARB) {
            gl.glGenBuffersARB(1, buffer, 0);
        } else {
            gl.glGenBuffers(1, buffer, 0);
        }

    }

    public void clearVBO(GL gl) {
        deleteBuffer(gl, VBOTexturepointer);
        deleteBuffer(gl, VBOTexture);
        deleteBuffer(gl, VBOVertices);
        deleteBuffer(gl, VBOIndice);
        deleteBuffer(gl, VBOColor);
        if (texture != null) {
            texture.dispose();
            texture = null;
        }
    }

    /**
     * Skips arrays that were never allocated and the zero name, and prints one dot per deleted
     * buffer.
     */
    private void deleteBuffer(GL gl, int[] buffer) {
        if (buffer != null && buffer[0] != 0) {
            if (ARB) {
                gl.glDeleteBuffersARB(1, buffer, 0);
            } else {
                gl.glDeleteBuffers(1, buffer, 0);
            }
            System.out.print(".");
        }
    }

    /**
     * flip turns the written position into the limit, so GL reads from the start. The byte size is
     * objects × 3 floats × v vertices × 4 bytes, so 10 lines with v=2 give 240 bytes. It reads
     * easy, so it must run before a subclass drops that array.
     */
    public void pushvertex(GL gl, FloatBuffer vertexBuffer, int v) {
        vertexBuffer.flip();
        if (VBOVertices == null) {
            VBOVertices = new int[1];
            nameBuffer(gl, VBOVertices);
        }
        if (ARB) {
            gl.glBindBufferARB(GL.GL_ARRAY_BUFFER, VBOVertices[0]);
            gl.glBufferDataARB(GL.GL_ARRAY_BUFFER, (easy.length * 3) * v * (4), vertexBuffer, GL.GL_STREAM_DRAW_ARB);
        } else {

            gl.glBindBuffer(GL.GL_ARRAY_BUFFER, VBOVertices[0]);
            gl.glBufferData(GL.GL_ARRAY_BUFFER, (easy.length * 3) * v * (4), vertexBuffer, GL.GL_STATIC_DRAW);
        }
    }

    /**
     * The byte size is objects × v vertices × 4 floats × 4 bytes, so 10 quads with v=4 give 640
     * bytes.
     */
    public void pushColor(GL gl, FloatBuffer colorBuffer, int v) {
        colorBuffer.flip();
        if (VBOColor == null) {
            VBOColor = new int[1];
            nameBuffer(gl, VBOColor);
        }
        if (ARB) {
            gl.glBindBufferARB(GL.GL_ARRAY_BUFFER, VBOColor[0]);
            gl.glBufferDataARB(GL.GL_ARRAY_BUFFER, (easy.length * v) * (4) * (4), colorBuffer, GL.GL_STATIC_DRAW);
        } else {
            gl.glBindBuffer(GL.GL_ARRAY_BUFFER, VBOColor[0]);
            gl.glBufferData(GL.GL_ARRAY_BUFFER, (easy.length * v) * (4) * (4), colorBuffer, GL.GL_STATIC_DRAW);
        }

    }

    /**
     * Sizes the buffer from vertexCount instead of easy, so it still works after easy is dropped;
     * each vertex takes two floats.
     */
    public void pushTexture(GL gl, FloatBuffer textureBuffer, int v) {
        textureBuffer.flip();
        if (VBOTexturepointer == null) {
            VBOTexturepointer = new int[1];
            nameBuffer(gl, VBOTexturepointer);
        }
        if (ARB) {
            gl.glBindBufferARB(GL.GL_ARRAY_BUFFER, VBOTexturepointer[0]);
            gl.glBufferDataARB(GL.GL_ARRAY_BUFFER, (vertexCount * 2) * v * (4), textureBuffer, GL.GL_STATIC_DRAW);
        } else {
            gl.glBindBuffer(GL.GL_ARRAY_BUFFER, VBOTexturepointer[0]);
            gl.glBufferData(GL.GL_ARRAY_BUFFER, (vertexCount * 2) * v * (4), textureBuffer, GL.GL_STATIC_DRAW);
        }
    }
}
