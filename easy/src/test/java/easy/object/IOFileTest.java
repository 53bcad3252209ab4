/*
 * Checks that IOFile builds its path by joining the names from the root down with the platform
 * separator. setFile returns the File of that path, and getName returns the last name.
 */
package easy.object;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.Test;

class IOFileTest {

	@Test
	void pathIsBuiltFromTheTree() {
		String s = File.separator;
		IOFile root = new IOFile(s + "base");
		IOFile dir = (IOFile) root.addElement(new IOFile("dir"));
		IOFile file = (IOFile) dir.addElement(new IOFile("a.txt"));
		assertEquals(s + "base" + s + "dir" + s + "a.txt", file.retrivePath());
		assertEquals(new File(s + "base" + s + "dir", "a.txt"), file.setFile());
		assertEquals("a.txt", file.getName());
	}
}
