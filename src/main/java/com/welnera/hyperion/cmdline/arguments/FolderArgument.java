/*
 * Directory argument whose mustExist flag decides whether a missing path is an error. An existing
 * path must be a directory either way, so with mustExist false a folder that does not exist yet is
 * accepted.
 */
package com.welnera.hyperion.cmdline.arguments;

import java.io.File;

public class FolderArgument extends AbstractArgument<File> {
	private final boolean mustExist;
	
	public FolderArgument(String name, String description, boolean mustExist) {
		super(name, "directory", description);
		
		this.mustExist = mustExist;
	}

	@Override
	public File parse(String argument) throws ArgumentParseException {	
		File file = new File(argument);
		if (mustExist && !file.exists()) {
			throw new ArgumentParseException(String.format("Invalid directory %s", argument));
		}
		if (file.exists() && !file.isDirectory()) {
			throw new ArgumentParseException(String.format("File %s is not a directory", argument));
		}
		return file;
	}

}
