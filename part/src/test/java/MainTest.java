/*
 * Launches the Main sketch in its own window through the TestMain subclass and drives it with AWT
 * events dispatched on the event thread. It checks the tree Main builds, hover labelling, the
 * resize on roll-out, click and right-click focus, drag tumbling, wheel zoom and exit. The tests
 * run in @Order and build on each other's state: test 5 refocuses from the focus test 4 set, and
 * later tests read the camera test 4 moved. Drawing runs on the sketch's own thread, so the tests
 * poll the frame counter. System.out is captured so the printed lines can be checked.
 */
import static org.junit.jupiter.api.Assertions.*;

import easy.EasyCam;
import easy.GUIManager;
import easy.GUIMouse;
import easy.object.Easy;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

// Runs Main in the stand-in's window, as a user does, and drives it with AWT events
@TestMethodOrder( MethodOrderer.OrderAnnotation.class )
class MainTest
{

	static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Counted down by exitActual, so the end of the program is seen without TestMain running the
	 * inherited exitActual.
	 */
	static final CountDownLatch ended = new CountDownLatch( 1 );
	/**
	 * Set by TestMain's constructor on the sketch's side and read by the test thread, hence
	 * volatile.
	 */
	static volatile TestMain main;

	// Main, with a note of each frame, of what the roll-over listener draws, and of the program's end
	public static class TestMain extends Main
	{
		volatile int frames;
		/**
		 * For each element drawTextObject is given, records the third entry of the stroke colour
		 * at that moment; test 2 expects 1f for the deepest hovered quad.
		 */
		final Map<Easy, Float> labelled = new ConcurrentHashMap<Easy, Float>();

		public TestMain()
		{
			main = this;
		}

		public void draw()
		{
			super.draw();
			frames++ ;
		}

		public void drawTextObject( final Easy obj )
		{
			labelled.put( obj, g.strokeColor[2] );
			super.drawTextObject( obj );
		}

		protected void exitActual()
		{
			ended.countDown();
		}
	}

	@BeforeAll
	static void start() throws Exception
	{
		// The PrintStream flushes on each line, so out holds everything printed so far.
		System.setOut( new PrintStream( out, true ) );
		processing.core.PApplet.main( new String[] { TestMain.class.getName() } );
		// Waits past 20 frames so the tree is built and drawn before any test runs.
		waitFor( () -> main != null && main.frames > 20 );
	}

	static void waitFor( final BooleanSupplier condition ) throws InterruptedException
	{
		// Polls every 20 ms for up to 30 s and fails with "timed out" once the deadline passes.
		final long end = System.currentTimeMillis() + 30000;
		while ( !condition.getAsBoolean() )
		{
			assertTrue( System.currentTimeMillis() < end, "timed out" );
			Thread.sleep( 20 );
		}
	}

	static void nextFrames( final int n ) throws InterruptedException
	{
		final int target = main.frames + n;
		waitFor( () -> main.frames >= target );
	}

	static void send( final java.awt.AWTEvent e ) throws Exception
	{
		// invokeAndWait runs the dispatch on the AWT event thread and returns only after it, so
		// the event has reached the sketch when send returns.
		EventQueue.invokeAndWait( () -> main.dispatchEvent( e ) );
	}

	static MouseEvent mouse( final int id, final int x, final int y, final int button )
	{
		return new MouseEvent( main, id, System.currentTimeMillis(), 0, x, y, 1, false, button );
	}

	static EasyCam camera() throws Exception
	{
		// camera is a field of Main that is not visible here, so it is read by reflection.
		final Field field = Main.class.getDeclaredField( "camera" );
		field.setAccessible( true );
		return (EasyCam) field.get( main );
	}

	// moves the mouse over the screen until the selection finds something, and returns the deepest
	static int hover() throws Exception
	{
		// Walks an 8×8 grid around the centre in steps of a tenth of the window: i % 8 − 4 runs
		// from −4 to 3, so x goes from centre − 0.4·width to centre + 0.3·width. Two frames after
		// each move give the selection a pass before pickList is read on the event thread.
		for ( int i = 0 ; i < 64 ; i++ )
		{
			send( mouse( MouseEvent.MOUSE_MOVED, main.width / 2 + ( i % 8 - 4 ) * main.width / 10, main.height / 2 + ( i / 8 - 4 ) * main.height / 10, 0 ) );
			nextFrames( 2 );
			final int[] deeper = new int[1];
			// getDeeper is asked only when pickList has entries; an empty list reads as 0.
			EventQueue.invokeAndWait( () -> deeper[0] = GUIMouse.pickList.isEmpty() ? 0 : GUIMouse.getDeeper() );
			if ( deeper[0] != 0 ) return deeper[0];
		}
		// fail is generic in its return type, so its call can stand as the int result.
		return fail( "nothing under the mouse" );
	}

	/**
	 * Depth-first search by hashCode, because pickList and getDeeper identify elements by their
	 * hash codes.
	 */
	static Easy find( final Easy from, final int hash )
	{
		if ( from.hashCode() == hash ) return from;
		for ( final Object child : from.getElements() )
		{
			final Easy found = find( (Easy) child, hash );
			if ( found != null ) return found;
		}
		return null;
	}

	/**
	 * Counts every descendant, not the element it starts from.
	 */
	static int quads( final Easy from )
	{
		int n = 0;
		for ( final Object child : from.getElements() )
			n += 1 + quads( (Easy) child );
		return n;
	}

	@Test
	@Order( 1 )
	void startShowsTheTreeAndPrintsTheRate() throws Exception
	{
		// Expects the window as wide as the screen, 20 children under root, main.count equal to
		// all descendants, a printed "TT : count  FPS : " line, and a positive frame rate.
		final Easy root = GUIManager.elements.get( "root" );
		assertEquals( main.screen.width, main.width );
		assertEquals( 20, root.getElements().length );
		assertEquals( main.count, quads( root ) );
		waitFor( () -> out.toString().contains( "TT : " + main.count + "  FPS : " ) );
		assertTrue( main.frameRate > 0 );
	}

	@Test
	@Order( 2 )
	void hoverLabelsThePickedQuadsAndTheDeepestInBlue() throws Exception
	{
		Thread.sleep( 2000 );
		final int deeper = hover();
		nextFrames( 2 );
		final Easy picked = find( GUIManager.elements.get( "root" ), deeper );
		assertNotNull( picked );
		assertEquals( 1f, main.labelled.get( picked ) );
	}

	@Test
	@Order( 3 )
	void rollOutHalvesTheQuadToItsParent() throws Exception
	{
		// Keeps the last grandchild whose width is a third of its parent's.
		Easy second = null;
		for ( final Easy child : GUIManager.elements.get( "root" ).getEasyElements() )
			for ( final Easy grandchild : child.getEasyElements() )
				if ( grandchild.getWidth() == child.getWidth() / 3 ) second = grandchild;
		final Easy quad = second;
		final float parentWidth = quad.getParent().getWidth();
		// On the event thread, the quad is marked as inside its area and taken out of pickList, so
		// the next action sees the pointer leave. The roll-out then sets the quad to half its
		// parent's width and height.
		EventQueue.invokeAndWait( () -> {
			quad.getMouse().overArea = true;
			GUIMouse.pickList.remove( quad.hashCode() );
			quad.action();
		} );
		assertEquals( parentWidth / 2, quad.getWidth() );
		assertEquals( quad.getParent().getHeight() / 2, quad.getHeight() );
	}

	@Test
	@Order( 4 )
	void clickFocusesTheDeepestQuad() throws Exception
	{
		final Easy root = GUIManager.elements.get( "root" );
		final int deeper = hover();
		send( mouse( MouseEvent.MOUSE_CLICKED, main.mouseX, main.mouseY, MouseEvent.BUTTON1 ) );
		waitFor( () -> GUIManager.focus != root );
		final Easy focus = GUIManager.focus;
		assertEquals( deeper, focus.hashCode() );
		for ( final Easy child : focus.getEasyElements() )
			assertTrue( GUIManager.focusMap.containsValue( child ) );
		final EasyCam camera = camera();
		assertEquals( focus.getWidth() * 4, camera.distance );
		waitFor( () -> Math.abs( dist( camera ) - focus.getWidth() * 4 ) < focus.getWidth() / 2 );
	}

	@Test
	@Order( 5 )
	void rightClickGivesTheFocusBackToTheParent() throws Exception
	{
		final Easy focus = GUIManager.focus;
		hover();
		send( mouse( MouseEvent.MOUSE_CLICKED, main.mouseX, main.mouseY, MouseEvent.BUTTON3 ) );
		waitFor( () -> GUIManager.focus == focus.getParent() );
		assertEquals( focus.getParent().getWidth() * 6, camera().distance );
	}

	@Test
	@Order( 6 )
	void dragTumblesTheCamera() throws Exception
	{
		final EasyCam camera = camera();
		final double before = Math.atan2( camera.theCameraX - camera.theTargetX, camera.theCameraZ - camera.theTargetZ );
		send( mouse( MouseEvent.MOUSE_MOVED, 100, 100, 0 ) );
		send( mouse( MouseEvent.MOUSE_DRAGGED, 110, 100, MouseEvent.BUTTON1 ) );
		nextFrames( 20 );
		final double after = Math.atan2( camera.theCameraX - camera.theTargetX, camera.theCameraZ - camera.theTargetZ );
		assertTrue( Math.abs( Math.IEEEremainder( after - before, 2 * Math.PI ) ) > 0.5 );
	}

	@Test
	@Order( 7 )
	void wheelChangesTheDistanceByHalf() throws Exception
	{
		final float before = camera().distance;
		// One wheel notch (rotation 1, scroll amount 3) must multiply distance by 1.5.
		send( new MouseWheelEvent( main, MouseEvent.MOUSE_WHEEL, 0, 0, 10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 1 ) );
		nextFrames( 2 );
		assertEquals( before * 1.5f, camera().distance, 0.01f );
	}

	@Test
	@Order( 8 )
	void escapeClearsTheGpuAndEnds() throws Exception
	{
		// Escape must end the program and print the exit and GPU-clearing lines in this order.
		send( new KeyEvent( main, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED ) );
		assertTrue( ended.await( 20, TimeUnit.SECONDS ) );
		assertTrue( out.toString().contains( "EXIT\nClearing GPU ....\nClear GPU memorie completed !" ) );
	}

	static float dist( final EasyCam c )
	{
		// Eye-target distance measured the way the sketch's own dist does.
		return main.dist( c.theCameraX, c.theCameraY, c.theCameraZ, c.theTargetX, c.theTargetY, c.theTargetZ );
	}
}
