/*
 * Holds one process-wide configuration directory. Until a caller sets one, the getter builds the
 * default .hyperion folder under the user's home directory on first use and keeps it for later
 * calls.
 */
package com.welnera.hyperion;

import java.io.File;

import javax.annotation.Nonnull;

public enum ConfigContext {
	Instance;
	
	private File configDirectory = null;
	
	@Nonnull public File getConfigDirectory() {
		if (configDirectory == null) {
			String home = System.getProperty("user.home");
			String sep = System.getProperty("file.separator");
			
			String cfgdirname = String.format("%s%s.hyperion%s", home, sep, sep);
			configDirectory = new File(cfgdirname);
		}
		
		return configDirectory;
	}
	
	public void setConfigDirectory(@Nonnull File configDirectory) {
		this.configDirectory = configDirectory;
	}
}
