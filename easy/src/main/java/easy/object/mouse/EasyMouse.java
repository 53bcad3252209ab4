package easy.object.mouse;

import easy.listener.mouse.EasyDrag;
import easy.listener.mouse.EasyPress;
import easy.listener.mouse.EasyRelease;
import easy.listener.mouse.EasyRollOut;
import easy.listener.mouse.EasyRollOver;
import easy.object.Area;
import easy.object.Easy;

import java.awt.event.MouseEvent;

abstract public class EasyMouse{
	// the owner of the area
	protected final Easy easy;
	//the area of mouse click
	public final Area area;
	//true if de mouse cursor is over the element or is inside the Easy area
	public boolean over=false;
	//true if de mouse cursor is over the area
	public boolean overArea=false;
	//true if the mouse are prest once and not release
	public boolean press=false;
	//true if the element is drag
	public boolean drag=false;
	//toggled each time the element is pressed
	public boolean activate=false;
	//true if the mouse area need to be update;
	public boolean update=false;
	//if true the mouse area are drawing all the time	
	public boolean areaDraw=false;
	//if a listener aren't added then the mouse listener is not listening
	protected boolean listening=false;
	
	//Easy constructor.
	public EasyMouse(Easy obj){
		easy=obj;
		area=new Area(easy);
	}

	//Overrid this function!
	public void event(){}
	
	//Overrid this function for update the element mouse event!
	public void update(){

	}
	
	//this function match the area size to the Easy mouse area and the same for all sub element
	public void matchArea(){
		area.setCopie(easy.loc);
		Object[] chicks=easy.getAllSubElements();

		for (Object chick : chicks) {
			if(((Easy)chick).getMouse()!=null && ((Easy)chick).getMouse().listening)
				area.union( ((Easy)chick).getMouse().area );
		}

		if(easy.getParent()!=null && easy.getParent().getMouse()!=null && !easy.getParent().getMouse().update){
			easy.getParent().getMouse().update=true;
		}
	}

	
	public void drawArea(boolean see){

	}

	public void setListening(boolean value){
	    listening=value;
	    setSuperListening();
	}
	
	public void setSuperListening(){
		if(listening==true && easy.getParent()!=null && easy.getParent().getMouse()!=null && easy.getParent().getMouse().listening==false){
			easy.getParent().getMouse().setListening( true );
	    }
		if(listening==false && easy.getElementsMap()!=null){
			Easy[] chicks=easy.getEasyElements();
			for (int i = 0; i < chicks.length; i++) {
				if(chicks[i].getMouse()!=null){
					chicks[i].getMouse().setListening( false );
				}
			}
		}
	}

	public void mouseClicked(MouseEvent e){}
		
	public void mousePressed(MouseEvent e){}
	
	public void mouseReleased(MouseEvent e){}

	public void mouseEntered(MouseEvent e){}
  
	public void mouseExited(MouseEvent e){}

	public void mouseDragged(MouseEvent e){}
	
	public void mouseMoved(MouseEvent e){}


	/**
	 * Returns the absolute area x.
	 * @return Absolute area x.
	 */
	public float getAbsolutAreaX(){
		return easy.getTranslateX()+area.getX();
	}

	/**
	 * Returns the absolute area y.
	 * @return Absolute area y.
	 */
	public float getAbsolutAreaY(){
		return easy.getTranslateY()+area.getY();
	}

	/** Execute all EasyMouseDrag listener */
	protected void onDragListener(MouseEvent e){
		if(easy.mouselistener!=null){
			for(int l=0;l<easy.mouselistener.size();l++){
				if(easy.mouselistener.get(l)!=null && easy.mouselistener.get(l) instanceof EasyDrag)
					((EasyDrag) easy.mouselistener.get(l)).onDrag(easy,e);
			}    
		}
	}
	/** Execute all EasyMouseRelease listener */
	protected void onReleaseListener(MouseEvent e){
		if(easy.mouselistener!=null){
			for(int l=0;l<easy.mouselistener.size();l++){
				if(easy.mouselistener.get(l)!=null && easy.mouselistener.get(l) instanceof EasyRelease)
					((EasyRelease) easy.mouselistener.get(l)).onRelease(easy,e);
			}    
		}
	}
	/** Execute all EasyPress listener */
	protected void onPressListener(MouseEvent e){
		if(easy.mouselistener!=null){
			for(int l=0;l<easy.mouselistener.size();l++){
				if(easy.mouselistener.get(l)!=null && easy.mouselistener.get(l) instanceof EasyPress)
					((EasyPress)easy.mouselistener.get(l)).onPress(easy,e);
			}    
		}
	}
	/** Execute all EasyOver listener */
	protected void onRollOverListener(MouseEvent e){
		if(easy.mouselistener!=null){
			for(int l=0;l<easy.mouselistener.size();l++){
				if(easy.mouselistener.get(l)!=null && easy.mouselistener.get(l) instanceof EasyRollOver)
					((EasyRollOver)easy.mouselistener.get(l)).onRollOver(easy,e);
			}    
		}
	}	
	/** Execute all EasyOut listener */
	protected void onRollOutListener(MouseEvent e){
		if(easy.mouselistener!=null){
			for(int l=0;l<easy.mouselistener.size();l++){
				if(easy.mouselistener.get(l)!=null && easy.mouselistener.get(l) instanceof EasyRollOut)
					((EasyRollOut)easy.mouselistener.get(l)).onRollOut(easy,e);
			}    
		}
	}
	
	/** remove all boolean in the listener a the confirmation if the cursor are out the frame */
	protected void cleanBooleanOverArea(){}
}
