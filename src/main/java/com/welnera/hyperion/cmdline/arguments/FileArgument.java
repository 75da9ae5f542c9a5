/*
 * Argument naming an existing path that is not a directory. Parse rejects text whose file does not
 * exist or is a directory, and otherwise returns the File built from it.
 */
package com.welnera.hyperion.cmdline.arguments;

import java.io.File;

public class FileArgument extends AbstractArgument<File> {

	public FileArgument(String name, String description) {
		super(name, "file", description);
	}

	@Override
	public File parse(String argument) throws ArgumentParseException {
		File file = new File(argument);
		if (!file.exists()) {
			throw new ArgumentParseException(String.format("Invalid file %s", argument));
		}
		if (file.isDirectory()) {
			throw new ArgumentParseException(String.format("File %s is a directory", argument));
		}
		return file;
	}

}
