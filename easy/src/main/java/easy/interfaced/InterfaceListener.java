/*
 * Declares registration of mouse, draw and action listeners through one add overload per listener
 * family, plus clean.
 */
package easy.interfaced;

import easy.listener.EasyAction;
import easy.listener.EasyDrawListener;
import easy.listener.EasyMouseListener;

public interface InterfaceListener{

	public void add(EasyMouseListener listener);
	public void add(EasyDrawListener listener);
	public void add(EasyAction listener);
	
	public void clean();
}
