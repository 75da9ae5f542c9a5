/*
 * Works like the integer argument but with the long range; a NumberFormatException is wrapped with
 * its message and cause.
 */
package com.welnera.hyperion.cmdline.arguments;

public class LongArgument extends AbstractArgument<Long> {

	public LongArgument(String name, String description) {
		super(name, "long", description);
	}

	@Override
	public Long parse(String argument) throws ArgumentParseException {
		try {
			return Long.parseLong(argument);
		}
		catch (NumberFormatException nfe) {
			throw new ArgumentParseException(nfe.getMessage(), nfe);
		}

	}

}
