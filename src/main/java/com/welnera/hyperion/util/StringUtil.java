/*
 * String helpers: the first two change only the first character, returning empty input unchanged
 * and throwing a NullPointerException on null input, while truncate(s).to(n) keeps at most n
 * leading characters.
 */
package com.welnera.hyperion.util;

public final class StringUtil {
	private StringUtil() {

	}

	public static String capitalizeFirst(String input) {
		if (input.isEmpty()) {
			return input;
		}
		return input.substring(0, 1).toUpperCase().concat(input.substring(1));
	}

	public static String lowercaseFirst(String input) {
		if (input.isEmpty()) {
			return input;
		}
		return input.substring(0, 1).toLowerCase().concat(input.substring(1));
	}

	public static TruncateBuilder truncate(String input) {
		return new TruncateBuilder(input);
	}

	public static class TruncateBuilder {
		private final String input;

		private TruncateBuilder(String input) {
			this.input = input;
		}

		/**
		 * "hello".to(3) gives "hel"; input no longer than the limit is returned as it is, and a
		 * negative limit throws from substring.
		 */
		public String to(int characters) {
			if (input.length() <= characters) {
				return input;
			} else {
				return input.substring(0, characters);
			}
		}
	}
}
