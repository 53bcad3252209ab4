/*
 * Marker type grouping draw callbacks under one add overload.
 */
package easy.listener;

public interface EasyDrawListener extends EasyListener{
	
}
