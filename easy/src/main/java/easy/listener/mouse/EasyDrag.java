/*
 * Mouse callback receiving the Easy element and the AWT MouseEvent of a drag.
 */
package easy.listener.mouse;

import easy.listener.EasyMouseListener;
import easy.object.Easy;

import java.awt.event.MouseEvent;

public interface EasyDrag extends EasyMouseListener{
	public void onDrag( Easy easy, MouseEvent me);
}
