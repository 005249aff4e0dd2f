/*
 * Keeps only the files whose bare name, not the full path, ends with the configured suffix; the
 * match is case-sensitive and applies to directories as well.
 */
package pritania.ccmp.portal.module.invoice.util.file;

import java.io.File;
import java.io.FileFilter;

public class SelfDefFileFilter implements FileFilter {
	private String suffix;;
	public SelfDefFileFilter(String suffix) {
		this.suffix = suffix;
	}
	@Override  
    public boolean accept(File pathname) {  
        String fileName=pathname.getName();  
        return fileName.endsWith(suffix);  
    }  
}
