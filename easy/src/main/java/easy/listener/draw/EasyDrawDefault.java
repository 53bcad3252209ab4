/*
 * Draw callback receiving the Easy element to render in its default state.
 */
package easy.listener.draw;

import easy.listener.EasyDrawListener;
import easy.object.Easy;

public interface EasyDrawDefault extends EasyDrawListener{
	public void drawDefault( Easy easy );
}
