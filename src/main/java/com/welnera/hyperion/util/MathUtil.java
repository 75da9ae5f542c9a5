/*
 * Euclid's algorithm: for 12 and 18 the pairs run (18,12), (12,6), (6,0), giving 6. The
 * lowest-common methods give 12*(18/6)=36, dividing before multiplying.
 */
package com.welnera.hyperion.util;

public class MathUtil {
	public static long greatestCommonDenominator(long a, long b) {
		while (b != 0) {
			long rest = a % b;
			a = b;
			b = rest;
		}

		return Math.abs(a);
	}

	public static int greatestCommonDenominator(int a, int b) {
		while (b != 0) {
			int rest = a % b;
			a = b;
			b = rest;
		}

		return Math.abs(a);
	}

	public static long lowestCommonDenominator(long a, long b) {
		return a * (b / greatestCommonDenominator(a, b));
	}

	public static int lowestCommonDenominator(int a, int b) {
		return a * (b / greatestCommonDenominator(a, b));
	}
}
