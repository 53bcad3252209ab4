/*
 * Holds a box's local position and size in up to three dimensions, and maps it to absolute
 * coordinates by adding the owning Easy's translation. Sizes pass through ctrlZeroSize, so
 * negatives become zero, while positions are stored as given. When the owner's alignMode is
 * Easy.CENTER, the stored position is read as the centre, and getDrawX/Y/Z shift it back by half
 * the size. union grows this box to cover another box, and intersecte tests overlap with a box or
 * a point, both in absolute coordinates.
 */
package easy.object;

import easy.interfaced.InterfaceLocation;

public final class Area implements InterfaceLocation{
    
    private float width;
    private float x, y, z;
    private float height;
    private float depth;

    /**
     * Owner whose translation and alignMode are read by every translated, absolute and draw
     * getter; fixed at construction.
     */
    private final Easy easy;
    
    public Area(Easy _easy, float x, float y, float z, float width, float height, float depth){
        easy = _easy;
        set( x, y, z, width, height, depth );
    }
	/**
	 * Starts as a copy of the owner's own loc, so easy.loc must already be set when this
	 * constructor runs.
	 */
	public Area(Easy _easy){
	  easy = _easy;
	    setCopie(  easy.loc  );
	}
    
    /**
     * Copies the source's draw corner, not its raw position: a centred source with x=10 and
     * width=4 gives x=8 here.
     */
    public final void setCopie(Area area){
        setLoc(  area.getDrawX(), area.getDrawY(), area.getDrawZ() );
        setSize( area.getWidth(), area.getHeight(), area.getDepth() );
    }
	public final void set(float _x, float _y, float _width, float _height){
		setLoc(  _x, _y );
		setSize( _width, _height );
	}
	public final void set(float _x, float _y, float _z, float _width, float _height, float _depth){
		setLoc(  _x, _y, _z);
		setSize( _width, _height, _depth );
	}
	
	public final void setLoc(float _x, float _y){
		setX(  _x);
		setY( _y );
	}

	public final void setLoc(float _x, float _y, float _z){
		setX(  _x);
		setY( _y );
		setZ( _z );
	}

	public final void setSize(float _width, float _height){
		setWidth(  _width  );
		setHeight( _height );
	}
	
	public final void setSize(float _width, float _height, float _depth){
		setWidth(  _width  );
		setHeight( _height );
		setDepth ( _depth  );
	}
	
	public final void moveTo(float _x, float _y){
		setLoc( _x, _y );
	}

	public final void moveTo(float _x, float _y, float _z){
		setLoc( _x, _y, _z );
	}
	
	/**
	 * Offsets the current position instead of replacing it; this two-argument form leaves z
	 * untouched.
	 */
	public final void movePlus(float _x, float _y){
		x += _x;
		y += _y;
	}

	public final void movePlus(float _x, float _y, float _z){
		x += _x;
		y += _y;
		z += _z;
	}

		
	/**
	 * Expands this box to the smallest box covering both boxes, working in absolute coordinates,
	 * then subtracts this owner's translation so the stored values stay local.
	 */
	public final void union(Area added) {
		float addX = added.getAbsolutX();
		float addY = added.getAbsolutY();
		float addZ = added.getAbsolutZ();
		
		// A leaf owner, one with no sub-elements, contributes its translated draw corner rather
		// than its raw absolute position, so a centred leaf adds its top-left corner.
		if(added.easy.getAllSubElements().length == 0){
			addX = added.getTranslateX() + added.getDrawX();
			addY = added.getTranslateY() + added.getDrawY();
			addZ = added.getTranslateZ() + added.getDrawZ();
		}

	  
		float newX =  getAbsolutX();
		float newY =  getAbsolutY();
		float newZ =  getAbsolutZ();
		float newWidth = getWidth();
		float newHeight = getHeight();
		float newDepth = getDepth();
	  
		// Extending to the left keeps the right edge fixed: newX=10, width=5 and addX=7 give
		// newWidth 8 and newX 7.
		if( addX < newX ) {
		  newWidth  += newX - addX;
		  newX = addX;
		}
		if( addY < newY ) {
		  newHeight += newY - addY;
		  newY = addY;
		}
		if( addZ < newZ ) {
		  newDepth += newZ - addZ;
		  newZ = addZ;
		}
		// The far edge then reaches the added box's far edge: addX=7 with added width 12 and
		// newX=7 gives newWidth 12.
		if( addX + added.getWidth()  > newX+newWidth ){
		  newWidth  = addX + added.getWidth()  - newX ;
		}
		if( addY + added.getHeight() >  newY+newHeight){
		  newHeight = addY + added.getHeight() - newY ;
		}
		if( addZ + added.getDepth()  >  newZ+newDepth){
		  newDepth  = addZ + added.getDepth()  - newZ ;
		}

		set(
			newX - easy.getTranslateX(), 
			newY - easy.getTranslateY(), 
			newZ - easy.getTranslateZ(), 
			newWidth, 
			newHeight, 
			newDepth
		);
	}  
		
	/**
	 * Tests overlap axis by axis in absolute coordinates. Edges that only touch count as
	 * intersecting, and once an axis fails, the later axes stay false.
	 */
	public final boolean intersecte(Area other) {
		boolean hasIntersected=false;
		
		float meX = getAbsolutX(), otherX = other.getAbsolutX();
		// The first clause covers the other box starting at or before this one and reaching its
		// start; the second covers the other box starting inside this span. With meX=0, width 5
		// and otherX=5, the second clause holds.
		if( (otherX <= meX && otherX + other.getWidth() >= meX ) ||
			(otherX >= meX && otherX <= meX + getWidth() ) 
		){
			hasIntersected=true;
		}
		
		float meY = getAbsolutY(), otherY = other.getAbsolutY();
		// The else branch resets the flag, so a miss on an earlier axis is never overturned.
		if( hasIntersected && ( (otherY <= meY && otherY + other.getHeight() >= meY ) ||
			(otherY >= meY && otherY <= meY + getHeight() ) )
		){
			hasIntersected=true;
		} else {
			hasIntersected=false;
		}
		
		float meZ = getAbsolutZ(), otherZ = other.getAbsolutZ();
		if( hasIntersected && ( (otherZ <= meZ && otherZ + other.getDepth() >= meZ ) ||
			(otherZ >= meZ && otherZ <= meZ + getDepth() ) )
		){
			hasIntersected=true;
		} else {
			hasIntersected=false;
		}
		

		return hasIntersected;
	}
	
	/**
	 * Tests x and y only and ignores z; all edges are inclusive, so a point on the border counts.
	 */
	public final boolean intersecte(float x, float y) {
		float meX = getAbsolutX();
		float meY = getAbsolutY();
		if( x >= meX && x <= meX + getWidth()
			&& y >= meY && y <= meY + getHeight() ){
			return true;
		}
		return false;
	}


	public final float getX(){
		return x; 
	}
	public final float getY(){
		return y; 
	}
	public final float getZ(){
		return z;
	}

	/**
	 * Translation is read from the owner on each call, so moving the owner changes absolute
	 * results without touching x, y or z.
	 */
	public final float getTranslateX(){
		return easy.getTranslateX(); 
	}
	public final float getTranslateY(){
		return easy.getTranslateY(); 
	}
	public final float getTranslateZ(){
		return easy.getTranslateZ(); 
	}

	/**
	 * Uses the raw x, not the draw corner; getAbsolutDrawX applies both the translation and the
	 * alignment.
	 */
	public final float getAbsolutX(){
		return getTranslateX() + x;
	}
	public final float getAbsolutY(){
		return getTranslateY() + y;
	}
	public final float getAbsolutZ(){
		return getTranslateZ() + z;
	}

	public final float getAbsolutDrawX(){
		return getTranslateX() + getDrawX();
	}
	public final float getAbsolutDrawY(){
		return getTranslateY() + getDrawY();
	}
	public final float getAbsolutDrawZ(){
		return getTranslateZ() + getDrawZ();
	}

	/**
	 * Raw x plus half the width, whatever the alignMode: x=10 and width=4 give 12.
	 */
	public final float getCenterX(){ 
		return x+width/2; 
	}
	public final float getCenterY(){ 
		return y+height/2;
	}
	public final float getCenterZ(){ 
		return z+depth/2; 
	}


	// alignMode CENTER: the location is the center of the area
	public final float getDrawX(){
		// Under CENTER alignment, x=10 and width=4 give a draw corner of 8.
		if( easy.alignMode==Easy.CENTER ){
			return x - width /2; 
		} else {
			return x; 
		}
	}
	public final float getDrawY(){
		if( easy.alignMode==Easy.CENTER ){
			return y - height /2; 
		} else {
			return y; 
		}
	}
	public final float getDrawZ(){
		if( easy.alignMode==Easy.CENTER ){
			return z - depth /2; 
		} else {
			return z; 
		}
	}

	public final float getWidth(){ 
		return width; 
	}
	public final float getHeight(){ 
		return height; 
	}
	public final float getDepth(){ 
		return depth; 
	}


	public final void setX(float x){
		this.x = x;
	} 
	public final void setY(float y){
		this.y = y;
	}
	public final void setZ(float z){
		this.z = z;
	}



	/**
	 * All three size setters clamp through ctrlZeroSize, so a negative size is stored as 0.
	 */
	public final void setDepth(float depth){
		this.depth  = ctrlZeroSize(depth );
	} 
	public final void setHeight(float height){
		this.height = ctrlZeroSize(height);
	} 
	public final void setWidth(float width){
		this.width = ctrlZeroSize(width);
	} 
	
	/**
	 * Replaces negatives with 0 and keeps zero and positive values; NaN passes through because NaN
	 * < 0 is false.
	 */
	private final float ctrlZeroSize(float value){
		if(value < 0 ) { value = 0; }
		return value;
	}
}
