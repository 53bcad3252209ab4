/*
 * Marker type grouping mouse callbacks under one add overload.
 */
package easy.listener;

public interface EasyMouseListener extends EasyListener{

}
