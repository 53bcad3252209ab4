/*
 * Draw callback receiving the Easy element to render in its roll-over state.
 */
package easy.listener.draw;

import easy.listener.EasyDrawListener;
import easy.object.Easy;

public interface EasyDrawRollOver extends EasyDrawListener{
	public void drawRollOver( Easy easy );
}
