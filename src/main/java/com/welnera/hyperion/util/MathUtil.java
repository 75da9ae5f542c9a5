package com.welnera.hyperion.util;

public class MathUtil {
	public static long greatestCommonDenominator(long a, long b) {
		while (a != b) {
			if (a > b) {
				a = a - b;
			} else {
				b = b - a;
			}
		}

		return a;
	}

	public static int greatestCommonDenominator(int a, int b) {
		while (a != b) {
			if (a > b) {
				a = a - b;
			} else {
				b = b - a;
			}
		}

		return a;
	}

	public static long lowestCommonDenominator(long a, long b) {
		return a * (b / greatestCommonDenominator(a, b));
	}

	public static int lowestCommonDenominator(int a, int b) {
		return a * (b / greatestCommonDenominator(a, b));
	}
}
