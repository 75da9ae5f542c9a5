package com.welnera.hyperion.cmdline.arguments;

/**
 * Thrown when the text of a command-line argument can't be turned into its type. The message
 * says what was wrong with the text.
 */
public class ArgumentParseException extends Exception {
	private static final long serialVersionUID = 1L;

	public ArgumentParseException(String message) {
		super(message);
	}

	public ArgumentParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
