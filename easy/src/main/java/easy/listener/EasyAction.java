/*
 * Action listener whose single method receives the Easy element concerned.
 */
package easy.listener;

import easy.object.Easy;

public interface EasyAction extends EasyListener{
	
	public void action(Easy easy);
}
