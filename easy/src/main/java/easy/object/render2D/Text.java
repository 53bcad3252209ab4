package easy.object.render2D;

import easy.GUIManager;
import easy.object.Easy;

import java.util.ArrayList;

import processing.core.PFont;

public class Text extends Easy{
	//a list of text use to draw the text at the postion of the statut in the main for example to un the two state up and over.
	public ArrayList<String> text=null;
	public ArrayList<String> textActive=null;

	public ArrayList<PFont> font=null;
	public ArrayList<PFont> fontActive=null;

	public ArrayList<Float> size=null;
	public ArrayList<Float> sizeActive=null;

	public ArrayList color=null;
	public ArrayList colorActive=null;

	//Text()
	public Text(){}
	
	//Text(String _txt,String _font,float _size)
	public Text(String _txt,String _font,float _size){
		String[] t={_txt};
		String[] f={_font};
		Float[] s={_size};

		text=setTextlist(t);
		font=setFontlist(f,s);
		size=setSizelist(s);

		super.set(0,0,getFontWidth(),s[0]);
	}

	
	public void drawMe(){
		if(!switchActivity()){
			int state=getState();
			GUIManager.applet.fill(0);
			//fix the "fontList"
			if(state>=font.size())state=0;
			font.get(state).font=font.get(state).font.deriveFont(size.get(state));
			GUIManager.applet.textFont(font.get(state),size.get(state));
			GUIManager.applet.text(text.get(state),getAbsolutX(),getAbsolutY(),getAbsolutZ());
		}
	}


	private boolean switchActivity(){
		if(getMouse()!=null && getMouse().activate)
			return true;
		return false;
	}
	
	// return an array list that were create from the string[] array
	private ArrayList setFontlist(String[] _path,Float[] _size){
		if(_path!=null){
			ArrayList returnArray=new ArrayList();
			float tsize=12;
			for(int i=0; i<_path.length; i+=2){
				if(_size!=null && _size[i]!=null)
					tsize=_size[i];
				returnArray.add(GUIManager.getOrCreatFont(_path[i],tsize));
			}
			return returnArray;
		}
		return null;
	}

	// return an array list that were create from the string[] array
	private ArrayList setTextlist(String[] _path){
		if(_path!=null){
			ArrayList returnArray=new ArrayList();
			for(int i=0; i<_path.length; i++){
				returnArray.add(_path[i]);
			}
			return returnArray;
		}
		return null;
	}

	// return an array list that were create from the string[] array
	private ArrayList setSizelist(Float[] _size){
		if(_size!=null){
			ArrayList<Float> returnArray=new ArrayList<Float>();
			for(int i=0; i<_size.length; i++){
				returnArray.add(_size[i]);
			}
			return returnArray;
		}
		return null;
	}

	//return the font width for displaying the text
	public float getFontWidth(){
		float t=0;
		//set the fist font en size
		PFont f=font.get(0);
		char[] txt=text.get(0).toCharArray();
		for(int i=0; i<txt.length; i++){
			t+=f.width(txt[i])*size.get(0);
		}
		return t;
	}
}
