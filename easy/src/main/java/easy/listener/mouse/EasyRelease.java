/*
 * Mouse callback receiving the Easy element and the AWT MouseEvent of a release.
 */
package easy.listener.mouse;

import easy.listener.EasyMouseListener;
import easy.object.Easy;

import java.awt.event.MouseEvent;

public interface EasyRelease  extends EasyMouseListener{
	public void onRelease( Easy easy, MouseEvent me);
}
