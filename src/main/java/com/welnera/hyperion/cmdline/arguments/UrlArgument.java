/*
 * URL argument. A malformed string is reported as an ArgumentParseException that carries only the
 * message of the MalformedURLException.
 */
package com.welnera.hyperion.cmdline.arguments;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlArgument extends AbstractArgument<URL> {

	public UrlArgument(String name, String description) {
		super(name, "url", description);
	}

	@Override
	public URL parse(String argument) throws ArgumentParseException {
	    try {
			return new URL(argument);
		} catch (MalformedURLException mfe) {
			throw new ArgumentParseException(mfe.getMessage());
		}
	}

}
