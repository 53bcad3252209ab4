package easy.object.render2D;

import easy.GUIManager;
import easy.object.Easy;

import java.util.ArrayList;

import processing.candy.SVG;
import processing.core.PImage;

public class Icon extends Easy{
	//the list of SVG en each state of the exemple button un the two state up and over.
	public ArrayList img=null;
	//the same list for the active mode
	public ArrayList imgActive=null;

	//internal utilitarian var, the format of the icon;
	private int type;
	//the vecteur icon format
	public final int SVG=1;
	//the raster icon format
	public final int IMG=0;

	
	//Icon(String aImg)
	public Icon(String aImg){
		String[] pathImg={aImg};
		init(pathImg,null,0,0,0,0);
	}
	
	//Icon(String aImg,float x,float y)
	public Icon(String aImg,float x,float y){
		super(x,y);
		String[] pathImg={aImg};
		init(pathImg,null,x,y,0,0);
	}

	//Icon(String aImg,float x,float y,float width,float height)
	public Icon(String aImg,float x,float y,float width,float height){
		super(x,y,width,height);
		String[] pathImg={aImg};
		init(pathImg,null,x,y,width,height);
	}

	//Icon(String[] pathImg)
	public Icon(String[] pathImg){
		init(pathImg,null,0,0,0,0);
	}
	
	//Icon(String[] pathImg,float x,float y)
	public Icon(String[] pathImg,float x,float y){
		super(x,y);
		init(pathImg,null,x,y,0,0);
	}

	//Icon(String[] pathImg,float x,float y,float width,float height)
	public Icon(String[] pathImg,float x,float y,float width,float height){
		super(x,y,width,height);
		init(pathImg,null,x,y,width,height);
	}

	//Icon(String[] pathImg,String[] pathImgActive)
	public Icon(String[] pathImg,String[] pathImgActive){
		init(pathImg,pathImgActive,0,0,0,0);
	}
	
	//Icon(String[] pathImg,String[] pathImgActive,float x,float y)
	public Icon(String[] pathImg,String[] pathImgActive,float x,float y){
		super(x,y);
		init(pathImg,pathImgActive,x,y,0,0);
	}

	//Icon(String[] pathImg,String[] pathImgActive,float x,float y,float width,float height){
	public Icon(String[] pathImg,String[] pathImgActive,float x,float y,float width,float height){
		super(x,y,width,height);
		init(pathImg,pathImgActive,x,y,width,height);
	}

	// set the icon format from the path
	private final void setType(String[] pathImg){
		type=IMG;
		if(pathImg!=null && pathImg[0]!=null && (pathImg[0].endsWith(".svg") || pathImg[0].endsWith(".SVG"))){
			type=SVG;
		}
	}

	// the icon Initialization for ticking through the be constructor
	private void init(String[] pathImg,String[] pathImgActive,float x,float y,float width,float height){
		setType(pathImg);
		if(type==SVG){
			img=setSVGlist(pathImg);
			imgActive=setSVGlist(pathImgActive);
			if(width==0 && height==0 && img!=null && img.get(0)!=null){
				SVG temp=(SVG)img.get(0);
				width=temp.width;
				height=temp.height;
			}
		}else{
			img=setIMGlist(pathImg);
			imgActive=setIMGlist(pathImgActive);
			if(width==0 && height==0 && img!=null && img.get(0)!=null){
				PImage temp=(PImage)img.get(0);
				width=temp.width;
				height=temp.height;
			}
		}
		super.set(x,y,width,height);
	}
	
	//allows to drow the right icon
	public void drawMe(){
		if(img!=null){
			ArrayList temp=switchList();
			if(getState()<temp.size() && temp.get(getState())!=null)
				drawSwitch(temp,getState());
			else if(getState()<img.size() && img.get(getState())!=null)
				drawSwitch(img,getState());
			else
				drawSwitch(img,0);
		}
	}
	private ArrayList switchList(){
		if(getMouse()!=null && getMouse().activate && imgActive!=null)
			return imgActive;
		return img;
	}
	// find the type of icon to be drawn, 
	private void drawSwitch(ArrayList array,int state){
		if(type==IMG)
			drawIMG(array,state);
		else if(type==SVG)
			drawSVG(array,state);
	}
	// Draw a raster icon, align mode CORNER draws from the corner and CENTER from the center
	private void drawIMG(ArrayList array,int state){
		if (alignMode==CORNER) {
			GUIManager.applet.image((PImage)array.get(state),getAbsolutX(),getAbsolutY(),getWidth(),getHeight());
		}else if (alignMode==CENTER) {
			GUIManager.applet.image((PImage)array.get(state),getAbsDrawX(),getAbsDrawY(),getWidth(),getHeight());
		}
	}
	// draw a vector icon
	private void drawSVG(ArrayList array,int state){
		SVG svg=(SVG)array.get(state);
		svg.draw(getAbsDrawX(),getAbsDrawY(),getWidth(),getHeight());
	}

	
	// retourn an array list that were create from the string[] array
	private ArrayList setIMGlist(String[] _path){
		if(_path!=null){
			ArrayList returnIMG=new ArrayList();
			for(int i=0; i<_path.length; i++){
				returnIMG.add(GUIManager.getOrCreateImg(_path[i]));
			}
			return returnIMG;
		}
		return null;
	}

	// retourn an array list that were create from the string[] array
	private ArrayList setSVGlist(String[] _path){
		if(_path!=null){
			ArrayList returnSVG=new ArrayList();
			for(int i=0; i<_path.length; i++){
				returnSVG.add(GUIManager.getOrCreateSvg(_path[i]));
			}
			return returnSVG;
		}
		return null;
	}
}
