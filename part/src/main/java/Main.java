/*
 * Builds a Processing OpenGL scene of randomly placed quads under a root quad, nested four levels
 * below it, each joined to its parent by a line, and lets the user move between them. setup builds
 * the tree, hands every quad and line to the VBO manager and focuses the root. The shared listener
 * fields outline hovered quads, resize them on roll-out, and move focus down or up on release.
 * Each frame, draw eases the camera toward the focused object, draws the VBOs and GUI, then
 * outlines the focus. exit frees the VBO buffers before closing.
 */
import easy.EasyCam;
import easy.EasyOpenGL;
import easy.GUIManager;
import easy.GUIMouse;
import easy.VBOManager;
import easy.listener.mouse.EasyRelease;
import easy.listener.mouse.EasyRollOut;
import easy.listener.mouse.EasyRollOver;
import easy.object.Area;
import easy.object.Easy;
import easy.object.RGBA;
import easy.object.render3D.EasyVBO;
import easy.object.render3D.EasyVBOLine;
import easy.object.render3D.EasyVBOQuad;

import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.media.opengl.GL;

import processing.core.PApplet;

public class Main extends PApplet
{

	private GUIManager gui;
	private VBOManager vbo;

	private EasyCam camera;

	private float tumbleX;
	private float tumbleY;
	private int countNB;
	private float speed;

	public void setup()
	{
		size( screen.width, screen.height, "processing.opengl.PGraphicsOpenGL" );

		gui = new GUIManager( this );
		vbo = new VBOManager();

		textFont( createFont( "Arial", 40 ) );

		camera = new EasyCam( this );

		EasyVBO rootObject = (EasyVBO) gui.addElement( "root", new EasyVBOQuad( 0, 0, 0, 1000, 1000 ) );

		// The root gets only the release listener, so it is never outlined or resized on hover.
		rootObject.add( press );

		// Ratio 2 and spread 10 give 500x500 children offset up to ±5000 from the root's 1000
		// width.
		newChicks( rootObject, 20, 2, 10 );

		for ( final Easy child : rootObject.getElementsMap().values() )
		{
			// Math.random() * 20 truncates to 0..19, so each node gets 1 to 20 children; ratio 3
			// makes them a third of the parent's size.
			newChicks( child, (int) ( Math.random() * 20 ) + 1, 3, 5 );

			for ( final Easy child2 : child.getElementsMap().values() )
			{
				newChicks( child2, (int) ( Math.random() * 20 ) + 1, 3, 5 );
				for ( final Easy child3 : child2.getElementsMap().values() )
				{
					newChicks( child3, (int) ( Math.random() * 20 ) + 1, 3, 5 );
				}
			}
		}

		gui.setFocus( rootObject );
		rootObject.setMouseToUpdate( true );
		// For the 1000-wide root this starts the camera 5000 units out.
		camera.distance = GUIManager.focus.getWidth() * 5;

		vbo.forceFlushVBO();
	}

	/**
	 * Total quads created, printed once a second by draw.
	 */
	int count = 0;

	/**
	 * Starts at 0, so the first frame prints at once.
	 */
	double time;

	// Adds randomly placed child quads to the target, each linked to it by a fading line
	public void newChicks( final Easy target, final int amount, final float ratio, final float spread )
	{
		final RGBA lineColor = new RGBA( 255, 255, 255, 100 );
		final RGBA lineEndColor = new RGBA( 255, 255, 255, 0 );
		// One random color per call, so all siblings share it.
		final RGBA quadColor = new RGBA( (int) ( Math.random() * 255 ), (int) ( Math.random() * 255 ), (int) ( Math.random() * 255 ), 100 );

		for ( int i = 0 ; i < amount ; i++ )
		{
			// Each offset lies within ±size × spread / 2; z uses the width as its scale.
			final float nx = (float) ( ( Math.random() - 0.5 ) * target.getWidth() * spread );
			final float ny = (float) ( ( Math.random() - 0.5 ) * target.getHeight() * spread );
			final float nz = (float) ( ( Math.random() - 0.5 ) * target.getWidth() * spread );
			final EasyVBO quad = new EasyVBOQuad( nx, ny, nz, target.getWidth() / ratio, target.getHeight() / ratio, quadColor );

			// The line runs from the parent's location and fades from alpha 100 to 0.
			final EasyVBO line = new EasyVBOLine( lineColor, target.loc, lineEndColor );

			quad.addRender( line );

			target.addElement( quad );
			// Both are queued here so the single forceFlushVBO in setup covers them.
			vbo.dataReceive( quad );
			vbo.dataReceive( line );

			quad.add( over );
			quad.add( out );
			quad.add( press );

			count++ ;
		}
	}

	EasyRollOver over = new EasyRollOver()
	{
		public void onRollOver( final Easy obj, final MouseEvent e )
		{
			noFill();
			stroke( 255, 30 );

			// Only the deepest object under the mouse, matched by hashCode, gets the blue outline.
			if ( obj.hashCode() == GUIMouse.getDeeper() )
				stroke( 0, 150, 255, 100 );

			pushMatrix();
			gui.opengl.centerProcessingDraw();
			final Area area = obj.getMouse().area;
			// Translating to the corner plus half the size centers the box on the area.
			translate( area.getAbsolutX() + area.getWidth() / 2f, area.getAbsolutY() + area.getHeight() / 2f, area.getAbsolutZ() + area.getDepth() / 2f );
			box( area.getWidth(), area.getHeight(), area.getDepth() );
			fill( 255, 100 );
			drawTextObject( obj );

			popMatrix();

		}
	};

	EasyRollOut out = new EasyRollOut()
	{
		public void onRollOut( final Easy obj, final MouseEvent e )
		{
			// Half the parent's size matches first-level quads, but deeper ones built at a third
			// grow on their first roll-out, e.g. 166 to 250 under a 500 parent.
			obj.setWidth( obj.getParent().getWidth() / 2 );
			obj.setHeight( obj.getParent().getHeight() / 2 );

		}
	};

	EasyRelease press = new EasyRelease()
	{
		public void onRelease( final Easy obj, final MouseEvent e )
		{
			// An event already handled elsewhere is ignored.
			if ( e.isConsumed() ) return;

			boolean perform = true;

			// A click on an ancestor of the focus must not refocus onto it.
			for ( final Object parent : GUIManager.focus.getParentList().toArray() )
			{
				if ( ( (Easy) parent ).equals( obj ) )
				{
					perform = false;
					break;
				}
			}

			// Four clicks or the middle or right button go up one level, backing the camera to 6x
			// the new focus width; the event is consumed even at the root.
			if ( e.getClickCount() >= 4 || e.getButton() == MouseEvent.BUTTON2 || e.getButton() == MouseEvent.BUTTON3 )
			{
				if ( GUIManager.focus.getParent() != null )
				{
					gui.setFocus( GUIManager.focus.getParent() );
					camera.distance = GUIManager.focus.getWidth() * 6;
				}
				perform = false;
				e.consume();
			}

			// Only the deepest hovered object takes focus, with the camera at 4x its width.
			if ( perform && obj.hashCode() == GUIMouse.getDeeper() )
			{
				gui.setFocus( obj );
				camera.distance = obj.getWidth() * 4;

				e.consume();
			}
		}
	};

	public void drawTextObject( final Easy obj )
	{
		textSize( obj.getWidth() );
		// The label is drawn beside the object, one width to the right, at a size equal to its
		// width.
		text( obj.hashCode(), obj.getWidth(), 0, 0 );
	}

	public void draw()
	{
		final Easy root = gui.get( "root" );
		// Forced every frame so the root always counts as hovered.
		root.getMouse().overArea = true;

		background( 0 );

		final GL gl = EasyOpenGL.getGL( this );
		gui.opengl.reshape( gl );

		gl.glClear( GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT );

		cameraManage();

		// Prints the quad count and frame rate at most once per second.
		if ( System.currentTimeMillis() > time + 1000 )
		{
			System.out.println( "TT : " + count + "  FPS : " + frameRate );
			time = System.currentTimeMillis();
		}

		vbo.draw( gl );
		gui.draw();

		noFill();
		stroke( 0, 150, 255 );
		pushMatrix();
		gui.opengl.centerProcessingDraw();
		final Area area = gui.focus.getMouse().area;
		translate( area.getAbsolutX() + area.getWidth() / 2f, area.getAbsolutY() + area.getHeight() / 2f, area.getAbsolutZ() + area.getDepth() / 2f );
		box( area.getWidth(), area.getHeight(), area.getDepth() );
		fill( 0, 150, 255 );
		drawTextObject( gui.focus );
		popMatrix();

	}

	public static void main( final String args[] )
	{
		PApplet.main( new String[] {
			"Main"
		} );
	}

	@Override
	public void exit()
	{
		System.out.println( "EXIT" );

		final GL gl = EasyOpenGL.getGL( this );
		// Buffers are freed while the GL context still exists, before super.exit.
		vbo.clearAllVBO( gl );

		super.exit();
	}

	public void mouseDragged()
	{
		// Drag deltas become tumble angles that cameraManage decays.
		tumbleX = radians( mouseX - pmouseX );
		tumbleY = radians( mouseY - pmouseY );
	}

	// Eases the camera position and target towards the focused object
	private void cameraManage()
	{
		if ( GUIManager.focus != null )
		{
			if ( gui.mouse.mouse instanceof MouseWheelEvent )
				camera.distance += camera.distance * ( (MouseWheelEvent) gui.mouse.mouse ).getWheelRotation() * 0.5d;

			final float dst = dist( camera.theCameraX, camera.theCameraY, camera.theCameraZ, camera.theTargetX, camera.theTargetY, camera.theTargetZ );
			// Speed is the surplus over the wanted distance / 100, e.g. 5500 away with distance
			// 5000 gives 5; negative when too close, which pushes the camera back.
			speed = ( dst - dist( camera.theTargetX + camera.distance, camera.theTargetY, camera.theTargetZ, camera.theTargetX, camera.theTargetY, camera.theTargetZ ) ) / 100f;

			if ( speed > 10 ) speed = 10;

			// The camera covers speed percent of its offset to the focus, at most 10% per frame.
			final float nx = camera.theCameraX - speed * ( ( camera.theCameraX - gui.focus.loc.getAbsolutX() ) / 100 );
			final float ny = camera.theCameraY - speed * ( ( camera.theCameraY - gui.focus.loc.getAbsolutY() ) / 100 );
			final float nz = camera.theCameraZ - speed * ( ( camera.theCameraZ - gui.focus.loc.getAbsolutZ() ) / 100 );
			camera.jump( nx, ny, nz );

			// The aim point closes 10% of its gap each frame.
			final float ntx = camera.theTargetX - ( camera.theTargetX - gui.focus.loc.getAbsolutX() ) / 10;
			final float nty = camera.theTargetY - ( camera.theTargetY - gui.focus.loc.getAbsolutY() ) / 10;
			final float ntz = camera.theTargetZ - ( camera.theTargetZ - gui.focus.loc.getAbsolutZ() ) / 10;

			camera.aim( ntx, nty, ntz );

		}

		// Dividing by 1.1 each frame lets a drag spin fade, e.g. 0.1 to about 0.091.
		camera.tumble( tumbleX = (float) ( tumbleX / 1.1 ), tumbleY = (float) ( tumbleY / 1.1 ) );
		camera.feed( gui.opengl.glu );

	}
}
