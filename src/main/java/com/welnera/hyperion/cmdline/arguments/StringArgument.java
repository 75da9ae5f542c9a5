/*
 * Argument that returns its text unchanged, so parse never throws.
 */
package com.welnera.hyperion.cmdline.arguments;

public class StringArgument extends AbstractArgument<String> {

	public StringArgument(String name, String description) {
		super(name, "string", description);
	}

	@Override
	public String parse(String argument) {
		return argument;
	}

}
