/*
 * Mouse callback receiving the Easy element and the AWT MouseEvent of a roll-out.
 */
package easy.listener.mouse;

import easy.listener.EasyMouseListener;
import easy.object.Easy;

import java.awt.event.MouseEvent;

public interface EasyRollOut  extends EasyMouseListener{
	public void onRollOut( Easy easy, MouseEvent me);
}
