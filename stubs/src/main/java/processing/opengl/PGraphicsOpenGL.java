/*
 * Stand-in for Processing 1.x's PGraphicsOpenGL. Its gl is a JOGL 1.1.1 GL whose every call goes
 * to the current JOGL 2 GL2 method of the same name and arguments (a name ending in ARB falls back
 * to the name without it, and an int may fill a long). A small JOGL 1.1.1 GLContext hands that gl
 * to JOGL 1.1.1's GLU. Matrices: a stack of translations kept in Java, that starts each frame at
 * Processing's default camera view, is applied around what box and text draw.
 */
package processing.opengl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.media.opengl.GL;
import javax.media.opengl.GLContext;
import javax.media.opengl.GLDrawable;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.util.gl2.GLUT;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.implementation.InvocationHandlerAdapter;
import net.bytebuddy.matcher.ElementMatchers;
import processing.core.PGraphics;

public class PGraphicsOpenGL extends PGraphics {

	public GL gl = createGL();

	private final int width, height;
	private final Context context = new Context();
	private final ArrayDeque<float[]> matrices = new ArrayDeque<float[]>();
	private float[] matrix;
	private final GLUT glut = new GLUT();

	public PGraphicsOpenGL(int w, int h) {
		width = w;
		height = h;
	}

	// once the GL context exists: Processing's blending and depth test
	public void init() {
		gl.glEnable(GL.GL_BLEND);
		gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL.GL_DEPTH_TEST);
	}

	// at the start of each frame, with the JOGL 2 context current
	public void beginDraw() {
		context.makeCurrent();
		matrices.clear();
		matrix = new float[] { -width / 2f, -height / 2f, -height / 1.155f };
	}

	public void background(float gray) {
		gl.glClearColor(gray / 255, gray / 255, gray / 255, 1);
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
	}

	public void pushMatrix() {
		matrices.push(matrix.clone());
	}

	public void popMatrix() {
		matrix = matrices.pop();
	}

	public void translate(float x, float y, float z) {
		matrix[0] += x;
		matrix[1] += y;
		matrix[2] += z;
	}

	// the twelve edges of a box centred on the current translation
	public void box(float w, float h, float d) {
		float x = w / 2, y = h / 2, z = d / 2;
		gl.glPushMatrix();
		gl.glTranslatef(matrix[0], matrix[1], matrix[2]);
		gl.glColor4f(strokeColor[0], strokeColor[1], strokeColor[2], strokeColor[3]);
		gl.glBegin(GL.GL_LINES);
		for (int i = 0; i < 4; i++) {
			float a = i < 2 ? -x : x, b = i % 3 == 0 ? -y : y;
			gl.glVertex3f(a, b, -z);
			gl.glVertex3f(a, b, z);
			float na = (i + 1) % 4 < 2 ? -x : x, nb = (i + 1) % 4 % 3 == 0 ? -y : y;
			gl.glVertex3f(a, b, -z);
			gl.glVertex3f(na, nb, -z);
			gl.glVertex3f(a, b, z);
			gl.glVertex3f(na, nb, z);
		}
		gl.glEnd();
		gl.glPopMatrix();
	}

	// a bitmap string at the point; its size stays that of the bitmap font
	public void text(String s, float x, float y, float z) {
		gl.glColor4f(fillColor[0], fillColor[1], fillColor[2], fillColor[3]);
		gl.glRasterPos3f(matrix[0] + x, matrix[1] + y, matrix[2] + z);
		glut.glutBitmapString(GLUT.BITMAP_HELVETICA_18, s);
	}

	private static GL createGL() {
		try {
			return new ByteBuddy().subclass(Object.class).implement(GL.class)
					.method(ElementMatchers.isAbstract())
					.intercept(InvocationHandlerAdapter.of(new Dispatch()).withoutMethodCache())
					.make().load(GL.class.getClassLoader()).getLoaded().asSubclass(GL.class)
					.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static final class Dispatch implements InvocationHandler {

		private final Map<Method, Method> targets = new ConcurrentHashMap<Method, Method>();

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			Method target = targets.computeIfAbsent(method, Dispatch::find);
			GL2 gl2 = com.jogamp.opengl.GLContext.getCurrentGL().getGL2();
			try {
				return target.invoke(gl2, args);
			} catch (java.lang.reflect.InvocationTargetException e) {
				throw e.getCause();
			}
		}

		private static Method find(Method method) {
			Class<?>[] types = method.getParameterTypes();
			String name = method.getName();
			for (String candidate : new String[] { name, name.replaceFirst("ARB$", "") }) {
				try {
					return GL2.class.getMethod(candidate, types);
				} catch (NoSuchMethodException e) {
				}
				for (Method m : GL2.class.getMethods()) {
					if (m.getName().equals(candidate) && fits(types, m.getParameterTypes())) return m;
				}
			}
			throw new UnsupportedOperationException("No JOGL 2 method for " + method);
		}

		private static boolean fits(Class<?>[] from, Class<?>[] to) {
			if (from.length != to.length) return false;
			for (int i = 0; i < from.length; i++) {
				if (from[i] != to[i] && !(from[i] == int.class && to[i] == long.class)) return false;
			}
			return true;
		}
	}

	// hands gl to JOGL 1.1.1's GLU, which asks the current context for it
	private final class Context extends GLContext {

		public GLDrawable getGLDrawable() {
			return null;
		}

		public int makeCurrent() {
			setCurrent(this);
			return CONTEXT_CURRENT;
		}

		public void release() {
			setCurrent(null);
		}

		public void copy(GLContext source, int mask) {
			throw new UnsupportedOperationException();
		}

		public void destroy() {
		}

		public boolean isSynchronized() {
			return false;
		}

		public void setSynchronized(boolean isSynchronized) {
		}

		public GL getGL() {
			return gl;
		}

		public void setGL(GL _gl) {
			gl = _gl;
		}
	}
}
