/*
 * Easy is one node in a GUI tree. Each node has an Area for its position and size, keyed children,
 * render children and optional listeners, plus a mouse helper that is created when the first mouse
 * listener is added. On each pass, update and action visit render children every time, but visit
 * keyed children only while the mouse reports it is over the area. draw paints the node and its
 * render children, then runs the draw listeners chosen by getState. Coordinates are relative to
 * the parent, and changes to geometry or children set the mouse helper's update flag.
 */
package easy.object;

import easy.GUIManager;
import easy.interfaced.InterfaceListener;
import easy.interfaced.InterfaceLocation;
import easy.interfaced.InterfaceRecursive;
import easy.listener.EasyAction;
import easy.listener.EasyDrawListener;
import easy.listener.EasyMouseListener;
import easy.listener.draw.EasyDrawDefault;
import easy.listener.draw.EasyDrawPress;
import easy.listener.draw.EasyDrawRollOver;
import easy.object.mouse.EasyMouse;
import easy.object.mouse.Mouse2D;
import easy.object.mouse.Mouse3D;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Easy implements InterfaceRecursive, InterfaceLocation, InterfaceListener{

	/**
	 * The six-float constructors build this Area with the node as its owner, while Easy(Area)
	 * stores the given instance as it is.
	 */
	public final Area loc;
	public boolean display = true;
	public boolean overrideDraw = false;

	public static final int CORNER = 0;
	public static final int CENTER = 1;
	public int alignMode = CENTER;

	//recursive
	private Easy parent;
	private EasyMouse mouse;

	/**
	 * Keyed children, created on the first addElement; the LinkedHashMap keeps them in insertion
	 * order for iteration and drawing.
	 */
	public Map<Object,Easy> subElements;
	/**
	 * Render children, drawn inside draw() and updated on every update() whether or not the mouse
	 * is over the node.
	 */
	public List<Easy> subRenderElements;
	public List freeList;

	//LISTENER
	public List<EasyDrawListener> drawListener;
	public List<EasyAction> actionlistener;
	public List<EasyMouseListener> mouselistener;

	//CONSTRUCTOR-----------------------------------------------------------------
	public Easy(){
		this(0,0,0,0,0,0);
	}
	public Easy(Area area){
		loc = area;
	}
	public Easy(float x, float y){
		this(x,y,0);
	}
	public Easy(float x, float y, float z) {
		this(x,y,z,0,0,0);
	}
	public Easy(float x, float y, float width, float height){
		this(x,y,0,width,height,0);
	}
	public Easy(float x, float y, float z, float width, float height){
		this(x,y,z,width,height,0);
	}
	public Easy(float x, float y, float z, float width, float height, float depth){
		super();
		loc = new Area(this,x,y,z,width,height,depth);
	}

	//RUN-----------------------------------------------------------------------------------
	public void update(){
		if(subRenderElements!=null){
			// Iterating a copy lets a child add or remove siblings during its update without
			// breaking the list's iterator.
			Object[] obj = subRenderElements.toArray();
			for(Object o : obj)((Easy) o).update();
		}
		if(mouse != null){
			mouse.update();
			// Keyed children are reached here only while the pointer is over this node, so a node
			// without a mouse helper never updates them from update(); updateSubElements covers
			// that case.
			if(mouse.overArea && subElements!=null){
				Object[] obj = subElements.values().toArray();
				for(Object o : obj)((Easy) o).update();
			}
		}
	}
	public void action() {
		if(subRenderElements!=null){
			Object[] obj = subRenderElements.toArray();
			for(Object o : obj)((Easy) o).action();
		}
		if(mouse != null){
			// The mouse processes its event first, then every action listener runs
			// unconditionally, so any filtering by event must happen in the listener or the mouse
			// helper.
			mouse.event();
			findAction();
			if(mouse.overArea && subElements!=null){
				Object[] obj = subElements.values().toArray();
				for(Object o : obj)((Easy) o).action();
			}
		}
	}
	/**
	 * Depth-first: keyed children are updated before their parent. A hidden node skips its keyed
	 * subtree but still runs its own update().
	 */
	public void updateSubElements() {
		if(display && getElementsMap()!=null){
			Object[] obj = getElements();
			for(Object o : obj)((Easy) o).updateSubElements();
		}
		update();
	}
	public final void draw(){
		// Order: mouse area, drawMe, render children, then draw listeners. overrideDraw skips
		// drawMe and the render children but still runs the listeners.
		if(display){
			if(mouse != null)mouse.drawArea(mouse.areaDraw);
			if(!overrideDraw){
				drawMe();
				if(subRenderElements!=null){
					Object[] obj = subRenderElements.toArray();
					for(Object o : obj)((Easy) o).draw();
				}
			}
			freedraw(getState());
		}
	}
	/**
	 * draw() alone never visits keyed children; this draws the node and then recurses into each
	 * keyed child.
	 */
	public void drawSubElements(){
		if(display){
			draw();
			if(getElementsMap()!=null){
				Object[] obj = getElements();
				for(Object o : obj)((Easy) o).drawSubElements();
			}
		}
	}

	public void drawMe(){};

	/**
	 * Returns true if at least one listener ran; action() ignores the result.
	 */
	private final boolean findAction(){
		boolean retour=false;
		if(actionlistener!=null){
			Object[] obj = actionlistener.toArray();
			for(Object o : obj){
				if(o instanceof EasyAction){
					((EasyAction) o).action(this);
					retour=true;
				}
			}
		}
		return retour;
	}
	/**
	 * Rollover listeners run in state 1 and press listeners in state 2, then default listeners run
	 * in every state. For example, when pressed, a listener that implements both press and default
	 * gets drawPress and then drawDefault. Drag state 3 gets only default. The result is true
	 * whenever the list is non-empty.
	 */
	private final boolean freedraw(int state){
		boolean retour = false;
		if(drawListener!=null){
			Object[] obj = drawListener.toArray();
			switch (state){
			case 1 : for(Object o : obj){
				if(o instanceof EasyDrawRollOver)((EasyDrawRollOver) o).drawRollOver(this);
				retour = true;
			};
			break;

			case 2 : for(Object o : obj){
				if(o instanceof EasyDrawPress)((EasyDrawPress) o).drawPress(this);
				retour = true;
			};
			break;

			default :
			break;
			}
			for(Object o : obj){
				if(o instanceof EasyDrawDefault)((EasyDrawDefault) o).drawDefault(this);
				retour = true;
			}
		}
		return retour;
	}
	//return state of the bt---------------------------------------------------------------------
	public String getName() {
		return null;
	}

	/**
	 * Priority is drag, then press, then over; a node without a mouse helper always reports 0.
	 */
	public final int getState(){
		int state = 0;
		if(mouse != null){
			if(mouse.drag) 			state =  3;//DRAGING
			else if(mouse.press) 	state =  2;//PRESSED
			else if(mouse.over) 	state =  1;//OVER
			else 					state =  0;//DISABLED
		}
		return state;
	}

	public final void setalignMode(String txt){
		// Any text other than a case-insensitive "center", including null, selects CORNER.
		if(txt!=null && txt.equalsIgnoreCase("center"))alignMode = CENTER;
		else alignMode = CORNER;
	}

	public final Easy addElement(Easy obj){
		// The requested key is this parent's hashCode, the same on every call, so the stored key
		// depends on GUIManager.getValidKey.
		return addElement(hashCode(),obj);
	}
	public final Easy addRender(Easy obj){
		// Setting parent makes the child's coordinates relative to this node.
		obj.parent = this;
		if(subRenderElements == null) subRenderElements = new LinkedList<Easy>();
		subRenderElements.add(obj);
		setMouseToUpdate(true);
		return obj;
	}
	public final Easy addElement(Object key, Easy obj){
		obj.parent = this;
		if(subElements == null)subElements = new LinkedHashMap<Object,Easy>();
		// The stored key may differ from the one requested, so callers should look it up with
		// getKey(obj).
		Object validKey = GUIManager.getValidKey(subElements,key);
		subElements.put(validKey,obj);
		setMouseToUpdate(true);
		return obj;
	}

	public final Easy getParent(){
		return parent;
	}

	/**
	 * Root-first chain ending with this node. For example, if C is under B, which is under A, C
	 * gives [A, B, C].
	 */
	public List getParentList() {
		List list = new ArrayList();
		if(parent!=null)list.addAll(parent.getParentList());
		list.add(this);
		return list;
	}
	public final Easy getAbsolutParent(){
		if(parent!=null) return parent.getAbsolutParent();
		else return this;
	}

	public final Easy[] getEasyElements(){
		Object[] temp = getElements();
		Easy[] easy = new Easy[temp.length];
		for(int i=0;i<temp.length;i++)easy[i] = (Easy) temp[i];
		return easy;
	}
	public final Object[] getElements() {
		if(this.getElementsMap() == null)return new Object[0];
		return getElementsMap().values().toArray();
	}
	public final Map<Object,Easy> getElementsMap() {
		return subElements;
	}
	public Object[] getAllSubElements() {

		List list = new LinkedList();
		if(subElements != null)list.addAll(subElements.values());
		if(subRenderElements != null)list.addAll(subRenderElements);

		return list.toArray();
	}
	public final Easy get(Object key){
		if(getElementsMap() == null)return null;
		return getElementsMap().get(key);
	}
	/**
	 * Linear search that compares values by identity and returns the first match.
	 */
	public final Object getKey(Easy obj){
		if(getElementsMap() == null)return null;
		Iterator set = getElementsMap().entrySet().iterator();
		while(set.hasNext()){
			Map.Entry entry = (Map.Entry) set.next();
			if(entry.getValue()==obj) return entry.getKey();
		}
		return null;
	}
	/**
	 * Clears the whole subtree's collections, listeners and mouse helpers, then detaches this node
	 * from its parent.
	 */
	public final void remove(){
		destroyMe();
		if(parent != null)parent.removeElement(this);
	}
	private final void destroyMe(){
		destroyElements(subElements != null ? subElements.values().toArray() : null);
		destroyElements(subRenderElements != null ? subRenderElements.toArray() : null);
		clean();
	}
	private final void destroyElements(Object[] map){
		if(map != null)for(Object o : map)((Easy) o).destroyMe();
	}
	public final void removeElement(Easy bt){
		// Passing the node itself is redirected to its parent, so the node removes itself from
		// there.
		if(this.equals(bt)) {
			System.err.println("GUIManager has detected an error > Use remove() instead of remove(this) :::: Error corriged !");
			if(parent != null)parent.removeElement(this);
		}else{
			if(getElementsMap() != null && getElementsMap().containsValue(bt))getElementsMap().remove(this.getKey(bt));
			if(subRenderElements != null && subRenderElements.contains(bt))subRenderElements.remove(bt);
			bt = null;
		}
	}
	/**
	 * Collections are emptied but stay allocated. Dropping the mouse helper makes getState return
	 * 0 and makes update, action and draw skip the mouse work.
	 */
	public final void clean(){
		if(subElements != null)subElements.clear();
		if(subRenderElements != null)subRenderElements.clear();
		if(freeList != null)freeList.clear();
		if(drawListener != null)drawListener.clear();
		if(mouselistener != null)mouselistener.clear();
		if(actionlistener != null)actionlistener.clear();
		mouse = null;
	}

	//MOUSE/DRAW LISTENER -------------------------------------------------------------------------
	public final void add(EasyAction listener){
		if(actionlistener == null)actionlistener = new LinkedList<EasyAction>();
		actionlistener.add(listener);
	}
	public final void add(EasyDrawListener listener){
		if(drawListener==null)drawListener = new LinkedList<EasyDrawListener>();
		drawListener.add(listener);
	}
	public final void add(EasyMouseListener listener){
		if(mouselistener==null)mouselistener = new LinkedList<EasyMouseListener>();
		// The mouse helper's type follows GUIManager.MODE. If neither mode matches, mouse stays
		// null, but the listener is still stored.
		if(mouse == null){
			if(GUIManager.MODE == GUIManager.JAVA2D) mouse = new Mouse2D(this);
			else if(GUIManager.MODE == GUIManager.OPENGL) mouse = new Mouse3D(this);
			else System.err.println("IniTProblem : No GUIManager rendering has been found");
		}
		if(mouse != null)mouse.setListening(true);
		mouselistener.add(listener);
	}

	public final EasyMouse getMouse() {
		return mouse;
	}
	public final void setMouseToUpdate(boolean value){
		if(mouse!=null)mouse.update = value;
	}

	//LOCATION ------------------------------------------------------------------------------------
	//set
	public void set(float _x, float _y, float _width, float _height) {
		setLoc(_x, _y);
		setSize(_width,_height);
		setMouseToUpdate(true);
	}
	public void set(float _x, float _y, float _z, float _width, float _height, float _depth) {
		setLoc(_x,_y,_z);
		setSize(_width,_height,_depth);
		setMouseToUpdate(true);
	}
	public void setCopie(Area area) {
		loc.setCopie(area);
		setMouseToUpdate(true);
	}
	@Override
	public void setLoc(float _x, float _y) {
		loc.setLoc(_x, _y);
		setMouseToUpdate(true);
	}
	@Override
	public void setLoc(float _x, float _y, float _z) {
		loc.setLoc(_x, _y,_z);
		setMouseToUpdate(true);
	}
	public void moveTo(float _x, float _y){
		// The delta is taken from the old loc, so the mouse area must move before loc does. For
		// example, moving from x=10 to 25 shifts the mouse area by 15.
		if(mouse != null) mouse.area.movePlus(_x -loc.getX(),_y-loc.getY());
		loc.moveTo(_x, _y);
		// The parent's mouse is flagged here, not this node's.
		if(parent!=null) parent.setMouseToUpdate(true);
	}
	public void movePlus(float _x, float _y){
		movePlus(_x, _y,0);
	}
	public void moveTo(float _x, float _y, float _z){
		if(mouse != null) mouse.area.movePlus(_x -loc.getX(),_y-loc.getY(),_z-loc.getZ());
		loc.moveTo(_x, _y,_z);
		if(parent!=null) parent.setMouseToUpdate(true);
	}
	public void movePlus(float _x, float _y, float _z){
		if(mouse != null) mouse.area.movePlus(_x,_y,_z);
		loc.movePlus(_x, _y,_z);
		if(parent!=null) parent.setMouseToUpdate(true);
	}
	public void setSize(float _width, float _height){
		loc.setSize(_width, _height);
		setMouseToUpdate(true);
	}

	public void setSize(float _width, float _height, float _depth){
		loc.setSize(_width, _height, _depth);
		setMouseToUpdate(true);
	}
	//setter
	@Override
	public void setX(float x) {
		// Unlike setLoc and setSize, the single-axis setters do not flag the mouse for update.
		loc.setX(x);
	}
	@Override
	public void setY(float y) {
		loc.setY(y);
	}
	@Override
	public void setZ(float z) {
		loc.setZ(z);
	}
	public void setDepth(float depth) {
		loc.setDepth(depth);
	}
	public void setHeight(float height) {
		loc.setHeight(height);
	}
	public void setWidth(float width) {
		loc.setWidth(width);
	}

	//getter
	public final float getX() {
		return loc.getX();
	}
	public final float getY() {
		return loc.getY();
	}
	public final float getZ() {
		return loc.getZ();
	}

	public final float getTranslateX() {
		// Returns the parent's absolute position, found by recursing up the tree, or 0 at the
		// root. For example, with root x=10, child x=5 and grandchild x=2, the grandchild's
		// absolute x is 15 + 2 = 17.
		float _x = 0;
		if(parent != null)_x+=parent.getAbsolutX();
		return _x;
	}
	public final float getTranslateY() {
		float _y = 0;
		if(parent != null)_y+=parent.getAbsolutY();
		return _y;
	}
	public final float getTranslateZ() {
		float _z = 0;
		if(parent != null)_z+=parent.getAbsolutZ();
		return _z;
	}

	public final float getAbsolutX() {
		return getTranslateX()+getX();
	}
	public final float getAbsolutY() {
		return getTranslateY()+getY();
	}
	public final float getAbsolutZ() {
		return getTranslateZ()+getZ();
	}
	/**
	 * The center and draw variants add the parent's absolute corner position, not the parent's
	 * center.
	 */
	public final float getAbsCenterX() {
		return getTranslateX()+getCenterX();
	}
	public final float getAbsCenterY() {
		return getTranslateY()+getCenterY();
	}
	public final float getAbsCenterZ() {
		return getTranslateZ()+getCenterZ();
	}
	public final float getAbsDrawX() {
		return getTranslateX()+getDrawX();
	}
	public final float getAbsDrawY() {
		return getTranslateY()+getDrawY();
	}
	public final float getAbsDrawZ() {
		return getTranslateZ()+getDrawZ();
	}

	public final float getDrawX() {
		return loc.getDrawX();
	}
	public final float getDrawY() {
		return loc.getDrawY();
	}
	public final float getDrawZ() {
		return loc.getDrawZ();
	}
	public final float getCenterX() {
		return loc.getCenterX();
	}
	public final float getCenterY() {
		return loc.getCenterY();
	}
	public final float getCenterZ() {
		return loc.getCenterZ();
	}
	@Override
	public final float getWidth() {
		return loc.getWidth();
	}
	public final float getHeight() {
		return loc.getHeight();
	}
	public final float getDepth() {
		return loc.getDepth();
	}
}
