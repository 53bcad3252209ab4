/*
 * Draw callback receiving the Easy element to render in its pressed state.
 */
package easy.listener.draw;

import easy.listener.EasyDrawListener;
import easy.object.Easy;

public interface EasyDrawPress extends EasyDrawListener{
	public void drawPress( Easy easy );
}
