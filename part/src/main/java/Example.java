import easy.GUIManager;
import easy.listener.EasyAction;
import easy.listener.draw.EasyDrawRollOver;
import easy.listener.mouse.EasyDrag;
import easy.listener.mouse.EasyPress;
import easy.listener.mouse.EasyRelease;
import easy.listener.mouse.EasyRollOut;
import easy.listener.mouse.EasyRollOver;
import easy.object.Easy;
import easy.object.render2D.Icon;
import easy.object.render2D.Text;

import java.awt.event.MouseEvent;

import processing.core.PApplet;

// The library's 2D controls: two icons and a label, their mouse, draw and action listeners
public class Example extends PApplet
{

	private GUIManager gui;
	private Easy panel;
	private Text label;

	public void setup()
	{
		size( 480, 240 );

		gui = new GUIManager( this );

		// setFocus leaves the panel out and passes its children each frame
		panel = gui.addElement( "panel", new Easy() );

		// normal, over and pressed images, and the ones shown once a press has made it active
		final Icon icon = new Icon( new String[] { "data/normal.png", "data/over.png", "data/press.png" },
				new String[] { "data/active-normal.png", "data/active-over.png", "data/active-press.png" }, 40, 40 );
		final Icon vector = new Icon( "data/icon.svg", 200, 40 );
		label = new Text( "state : 0", "SansSerif", 20 );
		label.setLoc( 40, 200 );

		for ( final Easy control : new Easy[] { icon, vector } )
		{
			control.setalignMode( "corner" );
			control.add( mouse );
		}
		vector.getMouse().areaDraw = true;

		icon.add( outline );
		icon.add( new EasyAction()
		{
			public void action( final Easy easy )
			{
				label.text.set( 0, "state : " + easy.getState() + ( easy.getMouse().activate ? "  active" : "" ) );
			}
		} );

		panel.addElement( "icon", icon );
		panel.addElement( "svg", vector );
		panel.addElement( "label", label );
		gui.setFocus( panel );
	}

	public void draw()
	{
		background( 230 );
		gui.draw();
	}

	// draws a frame round the icon while the mouse is over it
	EasyDrawRollOver outline = new EasyDrawRollOver()
	{
		public void drawRollOver( final Easy easy )
		{
			noFill();
			stroke( 0 );
			rect( easy.getAbsolutX() - 4, easy.getAbsolutY() - 4, easy.getWidth() + 8, easy.getHeight() + 8 );
		}
	};

	// prints each mouse listener's call: roll over once on the way in, the others when they change
	class Printer implements EasyRollOver, EasyRollOut, EasyPress, EasyRelease, EasyDrag
	{
		private Easy hovered;
		private String lastLine;

		public void onRollOver( final Easy easy, final MouseEvent e )
		{
			if ( easy != hovered ) print( "roll over", easy );
			hovered = easy;
		}

		public void onRollOut( final Easy easy, final MouseEvent e )
		{
			hovered = null;
			print( "roll out", easy );
		}

		public void onPress( final Easy easy, final MouseEvent e )
		{
			print( "press", easy );
		}

		public void onRelease( final Easy easy, final MouseEvent e )
		{
			print( "release", easy );
		}

		public void onDrag( final Easy easy, final MouseEvent e )
		{
			print( "drag", easy );
		}

		private void print( final String what, final Easy easy )
		{
			final String line = what + " : " + panel.getKey( easy );
			if ( !line.equals( lastLine ) ) System.out.println( line );
			lastLine = line;
		}
	}

	Printer mouse = new Printer();

	public static void main( final String args[] )
	{
		PApplet.main( new String[] {
			"Example"
		} );
	}
}
