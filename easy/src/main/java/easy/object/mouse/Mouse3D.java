package easy.object.mouse;

import easy.EasyOpenGL;
import easy.GUIManager;
import easy.GUIMouse;
import easy.object.Easy;
import easy.object.render3D.EasyVBO;

import java.awt.event.MouseEvent;

import javax.media.opengl.GL;

public class Mouse3D extends EasyMouse{
	boolean etendu=false;

	public Mouse3D(Easy parent){
		super(parent);
	}
	//allows to update the area
	public void update(){
		if(update && listening){
			//match for all child element;
			matchArea();
			//cancel all update;
			update=false;
		}
		if(listening){
			drawArea(true);
		}
	}
	//allows to draw the area with the parent 
	public void drawArea(boolean see){
		if(see){
			//if the Easy are instance of EasyVBO the color id of is drawing first
			if(easy instanceof EasyVBO){
				//the first time with this id let drow the id with a d'container
				if((easy.subElements==null && easy.subRenderElements==null) || GUIManager.focus.equals(easy)){
					((EasyVBO)easy).drawPick();
				}else{ // if this element was already drawing then we can draw the default area for the all chids element are draw
					drawDefaultArea3D();
				}
			}else{ //for others object 
				drawDefaultArea3D();
			}
		}
	}

	// draws the area as a translucent box named with the element hash code for picking
	private void drawDefaultArea3D(){
		GL gl=EasyOpenGL.getGL(GUIManager.applet);

		gl.glDisable(GL.GL_DEPTH_TEST);
		gl.glPushMatrix();
		gl.glPushName( easy.hashCode() );//encode this "Id" as 32bit integer

		gl.glColor4f(0.f, 0.f, 0.0f, 0.1f);

		cubeFace(gl,area.getAbsolutX(),area.getAbsolutY(),area.getAbsolutZ(),area.getWidth(),area.getHeight(),area.getDepth());
		
		gl.glPopName();
		gl.glPopMatrix();
		gl.glEnable(GL.GL_DEPTH_TEST);
	}
	private void cubeFace(GL gl,float x,float y, float z,float w,float h, float d){
		float corner1[] = new float[] { x, y, z };
		float corner2[] = new float[] { x + w, y, z };
		float corner3[] = new float[] { x + w, y + h, z };
		float corner4[] = new float[] { x, y + h, z };
		float corner5[] = new float[] { x, y, z + d };
		float corner6[] = new float[] { x + w, y, z + d };
		float corner7[] = new float[] { x + w, y + h, z + d };
		float corner8[] = new float[] { x, y + h, z + d };
		//Ch (Top)
		onceFace(gl,corner1, corner2, corner3, corner4);
		//cb(Back)
		onceFace(gl,corner5, corner6, corner7, corner8);
		//Dr(Right)
		onceFace(gl,corner2, corner6, corner7, corner3);
		//Gb(Left)
		onceFace(gl,corner1, corner5, corner8, corner4);
		//Ab(Bottom)
		onceFace(gl,corner1, corner5, corner6, corner2);
		//Av(Front)
		onceFace(gl,corner4, corner8, corner7, corner3);
	}
	private void onceFace(GL gl,float corner1[],float corner2[],float corner3[],float corner4[]){
		gl.glBegin(GL.GL_QUADS);

		gl.glVertex3f(corner1[0], corner1[1], corner1[2]);
		gl.glVertex3f(corner2[0], corner2[1], corner2[2]);
		gl.glVertex3f(corner3[0], corner3[1], corner3[2]);
		gl.glVertex3f(corner4[0], corner4[1], corner4[2]);

		gl.glEnd();
	}
	

	public void event(){
		//the Easy has been pick
		if(listening && GUIMouse.pickList.containsKey(easy.hashCode())){
			overArea=true;
			//call listener for roolover
			MouseEvent e=GUIManager.applet.mouseEvent;
			if(e!=null){
				//move
				onRollOverListener(e);
				//chek al other mouse event are over the area
				switch (e.getID()) {
					case MouseEvent.MOUSE_CLICKED:
						onReleaseListener(e);
						break;
					case MouseEvent.MOUSE_PRESSED:
						onPressListener(e);
						break;
					case MouseEvent.MOUSE_DRAGGED:
						onDragListener(e);
						break;
				}
			}
		}else if(overArea){
			overArea=false;
			//call listener for roolout
			MouseEvent e=GUIManager.applet.mouseEvent;
			if(e!=null){
				onRollOutListener(e);
			}
		}
	}

}
