/*
 * Checks that VBOManager keeps one queue per object type in aQueue and turns a queue into a VBO in
 * vboList when it reaches VBOSIZE or when forceFlushVBO runs. VBOSIZE is lowered to 2 so that two
 * objects fill a queue.
 */
package easy;

import static org.junit.jupiter.api.Assertions.*;

import easy.object.RGBA;
import easy.object.render3D.EasyVBO;
import easy.object.render3D.EasyVBOLine;
import easy.object.render3D.EasyVBOQuad;
import easy.vbo.VBOlines;
import easy.vbo.VBOpoints;
import easy.vbo.VBOquad;

import org.junit.jupiter.api.Test;

class VBOManagerTest {

    /**
     * The first quad alone builds nothing. The second fills the quad queue, which becomes one
     * VBOquad with vertexCount 2, and its queue key is removed. The line waits in its queue until
     * forceFlushVBO builds a VBOlines and leaves aQueue empty.
     */
    @Test
    void queuesAreBuiltAtVboSizeAndOnForceFlush() {
        VBOManager vbo = new VBOManager();
        vbo.VBOSIZE = 2;
        EasyVBOQuad first = new EasyVBOQuad(0, 0, 10, 10);
        vbo.dataReceive(first);
        assertTrue(vbo.vboList.isEmpty());
        vbo.dataReceive(new EasyVBOQuad(5, 0, 10, 10));
        vbo.dataReceive(new EasyVBOLine(1, 2, 3, new RGBA(0)));

        assertEquals(1, vbo.vboList.size());
        assertTrue(vbo.vboList.get(0) instanceof VBOquad);
        assertEquals(2, vbo.vboList.get(0).vertexCount);
        assertFalse(vbo.aQueue.containsKey(VBOManager.VBO_QUAD));

        vbo.forceFlushVBO();
        assertEquals(2, vbo.vboList.size());
        assertTrue(vbo.vboList.get(1) instanceof VBOlines);
        assertTrue(vbo.aQueue.isEmpty());

        // a moved object marks its VBO for a new upload
        vbo.vboList.get(0).completed = true;
        first.setWidth(20);
        assertFalse(vbo.vboList.get(0).completed);
    }

    /**
     * Of three points with VBOSIZE 2, the first two build one VBOpoints and the third stays alone
     * in the VBO_POINT queue.
     */
    @Test
    void unknownTypesAreBuiltAndDroppedWithThePoints() {
        VBOManager vbo = new VBOManager();
        vbo.VBOSIZE = 2;
        for (int i = 0; i < 3; i++) vbo.dataReceive(new EasyVBO(5, i, 0));

        assertEquals(1, vbo.vboList.size());
        assertTrue(vbo.vboList.get(0) instanceof VBOpoints);
        assertEquals(1, vbo.aQueue.get(VBOManager.VBO_POINT).size());
    }
}
