/*
 * Declares how an element's box is placed and sized in two or three dimensions: setters for
 * position and size, relative moves, and getters for raw, translated, absolute, centre and draw
 * coordinates. In Area, which implements this contract, the two-argument forms leave z and depth
 * as they were. Area derives absolute values by adding its owner's translation, and draw values
 * from the owner's alignment mode.
 */
package easy.interfaced;

import easy.object.Area;

public interface InterfaceLocation{
    
    public void        set(float x, float y, float width, float height);
    public void        set(float x, float y, float z, float width, float height, float depth);
    public void        setCopie(Area area);
    
	public void        setLoc(float x, float y);
	public void        setLoc(float x, float y, float z);

	public void        moveTo(float x, float y);
	public void        moveTo(float x, float y, float z);

	/**
	 * movePlus adds offsets to the current position, while moveTo and setLoc replace it.
	 */
	public void movePlus(float x, float y);
	public void movePlus(float x, float y, float z);

	public void        setSize(float width, float height);
	public void        setSize(float width, float height, float depth);

	public void        setX(float x);
	public void        setY(float y); 
	public void        setZ(float z); 
	
	public void        setDepth(float depth); 
	public void        setHeight(float height); 
	public void        setWidth(float width); 
	

	public float       getX();
	public float       getY();
	public float       getZ();
	public float       getTranslateX();
	public float       getTranslateY();
	public float       getTranslateZ();

	public float       getAbsolutX();
	public float       getAbsolutY();
	public float       getAbsolutZ();
	public float       getCenterX();
	public float       getCenterY();
	public float       getCenterZ();
	/**
	 * Draw coordinates give the corner used for rendering; in Area they differ from the stored
	 * position under centred alignment.
	 */
	public float       getDrawX();
	public float	    getDrawY();
	public float	    getDrawZ();
	

	public float       getWidth(); 
	public float 	    getHeight();
	public float 	    getDepth();

	
}
