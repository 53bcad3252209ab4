package easy.object.mouse;

import easy.GUIManager;
import easy.object.Easy;

import java.awt.event.MouseEvent;

public class Mouse2D extends EasyMouse {

	public Mouse2D(Easy parent){
		super(parent);
	}

	public void event(){
		if(listening){
			//check the cursear position for the first event;
			if(overArea)overArea=false;

			//set the ev mouse even 
			MouseEvent e=GUIManager.applet.mouseEvent;
			if(e!=null){
				overArea=area.intersecte(e.getX(),e.getY());
				if(overArea){
					//move
					mouseMoved(e);
					//chek al other mouse event are over the area
					switch (e.getID()) {
						case MouseEvent.MOUSE_PRESSED:
							mousePressed(e);
							break;
						case MouseEvent.MOUSE_RELEASED:
						case MouseEvent.MOUSE_CLICKED:
							mouseReleased(e);
							break;
						case MouseEvent.MOUSE_DRAGGED:
							mouseDragged(e);
							break;
					}
				}else{
					if(over)mouseMoved(e);//the cursor has left the area: roll out
					if(e.getID()==MouseEvent.MOUSE_RELEASED)mouseReleased(e);//released away from the element
				}
			}
		}
	}
	
	//this methode are for the internal gui, it fix the rendering z order, the interactivity event processing
	public void restrictedEvent(){
		//si l intserection de la position avec la zone est faite alors lance le reste des event(press,release..)
		if(listening && (easy.getParent()==null || (easy.getParent().getMouse()!=null && easy.getParent().getMouse().overArea))){
			event();
		}
	}
	

	public void update(){
		if(update && listening){
			matchArea();
			update=false;
		}
	}

	public void drawArea(boolean see){
		if(see){
			GUIManager.applet.stroke(0);
			GUIManager.applet.noFill();
			GUIManager.applet.rect(area.getAbsolutX(),area.getAbsolutY(),area.getWidth(),area.getHeight());
		}
	}

	public void mousePressed(MouseEvent e){
		if(listening && easy.loc.intersecte(e.getX(),e.getY())){
			press=true;
			activate = !activate;
			onPressListener(e);
		}
	}
	
	public void mouseReleased(MouseEvent e){
		if(listening){
			drag=false;
			if(press){
				press=false;
				onReleaseListener(e);
			}
		}
	}

	public void mouseDragged(MouseEvent e){
		if(listening && press){ 
			drag=true;
			onDragListener(e);
		}
	}
	
	public void mouseMoved(MouseEvent e){
		if(listening){
			if(easy.loc.intersecte(e.getX(),e.getY())){
				over=true;
				onRollOverListener(e);
			}else if(over){
				over=false;
				onRollOutListener(e);
			}
		}
	}

}
