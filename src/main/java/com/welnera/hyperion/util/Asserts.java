package com.welnera.hyperion.util;

/**
 * Checks of parameter values, read as sentences:
 * {@code Asserts.numberParam("length").withValue(length).atLeast(12)}.
 */
public final class Asserts {
	private Asserts() {

	}

	public static NumberParam numberParam(String name) {
		return new NumberParam(name);
	}

	public static class NumberParam {
		private final String name;

		private NumberParam(String name) {
			this.name = name;
		}

		public NumberValue withValue(long value) {
			return new NumberValue(name, value);
		}
	}

	public static class NumberValue {
		private final String name;
		private final long value;

		private NumberValue(String name, long value) {
			this.name = name;
			this.value = value;
		}

		/**
		 * Throws IllegalArgumentException, naming the parameter, the minimum and the value, when
		 * the value is lower than the minimum.
		 */
		public void atLeast(long minimum) {
			if (value < minimum) {
				throw new IllegalArgumentException(String.format(
						"Parameter %s must be at least %d, but was %d", name, minimum, value));
			}
		}
	}
}
