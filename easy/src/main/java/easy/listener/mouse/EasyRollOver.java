/*
 * Mouse callback receiving the Easy element and the AWT MouseEvent of a roll-over.
 */
package easy.listener.mouse;

import easy.listener.EasyMouseListener;
import easy.object.Easy;

import java.awt.event.MouseEvent;

public interface EasyRollOver  extends EasyMouseListener{
	public void onRollOver( Easy easy, MouseEvent me);
}
