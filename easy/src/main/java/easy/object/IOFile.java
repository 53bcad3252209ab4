/*
 * IOFile is an Easy node holding one path segment, and retrivePath joins the segments from the
 * root down with the platform separator.
 */
package easy.object;

import java.io.File;

public class IOFile extends Easy{

	public final String path;

	public boolean extended = false;

	public IOFile(String _path){
		super();
		path = _path;
	}
	public IOFile(String _path,float x,float y, float w, float h){
		super(x,y,w,h);
		path = _path;
	}
	public IOFile(String _path,float x,float y,float z, float w, float h) {
		super(x,y,z,w,h);
		path = _path;
	}
	public File setFile() {
		return new File(retrivePath());
	}

	@Override
	public String getName() {
		return path;
	}
	public String retrivePath(){
		String str = "";
		if(getParent()!=null){
			// Every ancestor must also be an IOFile, or this cast fails.
			str = ((IOFile) getParent()).retrivePath();
			return str+File.separator+path;
		}
		return str+path;
	}
}
