/*
 * Boolean argument whose parse never fails. It gives true only for the text true in any letter
 * case and false for anything else, null included.
 */
package com.welnera.hyperion.cmdline.arguments;

public class BooleanArgument extends AbstractArgument<Boolean> {

	public BooleanArgument(String name, String description) {
		super(name, "boolean", description);
	}

	@Override
	public Boolean parse(String argument) throws ArgumentParseException {		
		return Boolean.parseBoolean(argument);
	}

}
