/*
 * Empty root type that the mouse, draw and action listener interfaces extend.
 */
package easy.listener;

public interface EasyListener{

}
