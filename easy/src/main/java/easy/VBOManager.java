/*
 * Batches EasyVBO objects into vertex-buffer groups by primitive type. dataReceive adds each
 * object to its type's queue. Once a queue holds VBOSIZE objects, it is turned into a points,
 * lines or quads VBOAbstract and the queue is dropped. forceFlushVBO builds objects from whatever
 * is left. draw uploads any VBO not yet pushed to the GPU, then draws every VBO.
 */
package easy;

import easy.object.render3D.EasyVBO;
import easy.vbo.VBOAbstract;
import easy.vbo.VBOlines;
import easy.vbo.VBOpoints;
import easy.vbo.VBOquad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.media.opengl.GL;

public class VBOManager {

    public List<VBOAbstract> vboList = new ArrayList();
    /**
     * Pending EasyVBO objects for each type key. An entry is removed once its objects become a
     * VBO, and getOrCreate starts a new list on the next add.
     */
    public final Map<Integer, List> aQueue = new HashMap();
    public static final int VBO_POINT = 0;
    public static final int VBO_LINE = 1;
    public static final int VBO_QUAD = 2;
    /**
     * Queue length that triggers a flush. The 32000th object added to a type builds that VBO.
     */
    public int VBOSIZE = 32000;

    public void draw(GL gl) {
        Object[] obj = vboList.toArray();
        for (Object vbo : obj) {
            VBOAbstract vboObj = (VBOAbstract) vbo;
            // Upload is done lazily on the draw thread, where the GL context is current; completed
            // VBOs are only drawn.
            if (!vboObj.completed) {
                vboObj.push(gl);
            }
            // The push and pop keep each VBO's own transforms from leaking into the next one.
            gl.glPushMatrix();
            vboObj.draw(gl);
            gl.glPopMatrix();
        }
    }

    public synchronized void dataReceive(EasyVBO easy) {
        int type = easy.TYPE;
        List list;
        if (type == VBO_POINT) {
            list = getOrCreate(VBO_POINT);
        } else if (type == VBO_LINE) {
            list = getOrCreate(VBO_LINE);
        } else if (type == VBO_QUAD) {
            list = getOrCreate(VBO_QUAD);
        } else {
            // Unknown types are queued, built and dropped with the points.
            type = VBO_POINT;
            list = getOrCreate(VBO_POINT);
        }
        list.add(easy);
        constructVBO(false, list, type);
    }

    public List getOrCreate(Integer key) {
        if (aQueue.containsKey(key)) {
            return aQueue.get(key);
        } else {
            List list = new ArrayList();
            aQueue.put(key, list);
            return list;
        }
    }

    public void flushVBO(Object[] toArray, int type) {
        VBOAbstract vbo;
        if (type == VBO_POINT) {
            vbo = new VBOpoints(toArray);
        } else if (type == VBO_LINE) {
            vbo = new VBOlines(toArray);
        } else if (type == VBO_QUAD) {
            vbo = new VBOquad(toArray);
        } else {
            vbo = new VBOpoints(toArray);
        }
        vboList.add(vbo);
    }

    public void forceFlushVBO() {
        // The keys are copied first, because constructVBO removes entries from aQueue while this
        // loop runs.
        Object[] obj = aQueue.keySet().toArray();

        for (int i = 0; i < obj.length; i++) {
            int key = ((Number) obj[i]).intValue();
            List list = aQueue.get(key);
            if (list != null) {
                constructVBO(true, list, key);
            }
        }
    }

    private void constructVBO(boolean force, List list, int key) {
        if (force || list.size() >= VBOSIZE) {
            // The object array is handed to the VBO constructor before the queue entry is removed,
            // so the built VBO holds every object that was queued.
            flushVBO(list.toArray(), key);
            aQueue.remove(key);
        }
    }

    public void clearAllVBO(GL gl) {
        System.out.print("Clearing GPU ");
        Object[] obj = vboList.toArray();
        for (Object o : obj) {
            ((VBOAbstract) o).clearVBO(gl);
        }
        System.out.println();
        System.out.println("Clear GPU memorie completed !");
    }

    public void getGPUseting(GL gl) {
        System.out.println("GPU Setting : ");
        System.out.print("glBindBuffer : ");
        // The ARB function name is checked first and printed if available; the core name is
        // printed only when the ARB one is missing.
        if (gl.isFunctionAvailable("glBindBufferARB")) {
            System.out.println("glBindBufferARB");
        } else if (gl.isFunctionAvailable("glBindBuffer")) {
            System.out.println("glBindBuffer");
        }
    }
}
