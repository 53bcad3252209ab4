/*
 * Declares a tree of Easy elements: adding children with or without a key, reaching the parent and
 * absolute parent, listing or looking up children by key, and removal.
 */
package easy.interfaced;

import easy.object.Easy;

import java.util.Map;

public interface InterfaceRecursive{

	public Easy addElement(Easy element);
	public Easy addRender(Easy element);
	public Easy addElement(Object key, Easy element);
	public Easy getParent();
	public Easy getAbsolutParent();
	public Easy[] getEasyElements();
	public Map getElementsMap();
	public Easy get(Object key);
	public Object getKey(Easy element);
	public void remove();
	public void removeElement(Easy element);
	public void clean();

}
