/*
 * Integer argument. Text that Integer.parseInt rejects, such as 1.5 or a value beyond the int
 * range, becomes an ArgumentParseException carrying the original exception.
 */
package com.welnera.hyperion.cmdline.arguments;

public class IntegerArgument extends AbstractArgument<Integer> {

	public IntegerArgument(String name, String description) {
		super(name, "integer", description);
	}

	@Override
	public Integer parse(String argument) throws ArgumentParseException {
		try {
			return Integer.parseInt(argument);
		}
		catch (NumberFormatException nfe) {
			throw new ArgumentParseException(nfe.getMessage(), nfe);
		}

	}

}
