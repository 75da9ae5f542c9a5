/*
 * Converts one command-line string into a typed value and describes the argument.
 */
package com.welnera.hyperion.cmdline.arguments;

public interface Argument<T> {
	T parse(String argument) throws ArgumentParseException;
	
	String getName();
	
	String getType();
	
	String getDescription();
}
