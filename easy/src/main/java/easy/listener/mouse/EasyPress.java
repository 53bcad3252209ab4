/*
 * Mouse callback receiving the Easy element and the AWT MouseEvent of a press.
 */
package easy.listener.mouse;

import easy.listener.EasyMouseListener;
import easy.object.Easy;

import java.awt.event.MouseEvent;

public interface EasyPress  extends EasyMouseListener{
	public void onPress( Easy easy, MouseEvent me);
}
