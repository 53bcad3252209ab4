package easy.object;

import easy.interfaced.InterfaceCouleur;

// a colour of four channels, each from 0 to 255
public class RGBA extends InterfaceCouleur{

	private final int r, g, b, a;

	//RGBA(int gray) an opaque grey
	public RGBA(int gray){
		this(gray,gray,gray,255);
	}

	//RGBA(int r,int g,int b,int a)
	public RGBA(int _r, int _g, int _b, int _a){
		r = _r;
		g = _g;
		b = _b;
		a = _a;
	}

	public final int getR(){
		return r;
	}
	public final int getG(){
		return g;
	}
	public final int getB(){
		return b;
	}
	public final int getA(){
		return a;
	}
}
