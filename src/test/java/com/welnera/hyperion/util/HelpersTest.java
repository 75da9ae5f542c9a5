/*
 * Checks small helpers by example: changing the case of a string's first letter, truncating to a
 * maximum length, the gcd and lcm of int and long values, and a predicate telling whether an
 * object's class carries an annotation.
 */
package com.welnera.hyperion.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.time.Duration;

import org.junit.jupiter.api.Test;

/**
 * StringUtil, MathUtil and HyperionPredicates.
 */
class HelpersTest {
	/**
	 * RUNTIME retention keeps the annotation visible to reflection while the tests run; the
	 * default CLASS retention would hide it.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@interface Marked {
	}

	@Marked
	static class MarkedThing {
	}

	@Test
	void stringUtil() {
		assertEquals("Hello", StringUtil.capitalizeFirst("hello"));
		assertEquals("hELLO", StringUtil.lowercaseFirst("HELLO"));
		assertEquals("Hel", StringUtil.truncate("Hello").to(3));
		// A limit longer than the string gives back the whole string.
		assertEquals("Hello", StringUtil.truncate("Hello").to(10));
	}

	@Test
	void mathUtil() {
		// 12 and 18 give gcd 6 and lcm 12 × 18 / 6 = 36, whatever the method names say.
		assertEquals(6, MathUtil.greatestCommonDenominator(12, 18));
		assertEquals(36, MathUtil.lowestCommonDenominator(12, 18));
		assertEquals(6L, MathUtil.greatestCommonDenominator(12L, 18L));
		assertEquals(36L, MathUtil.lowestCommonDenominator(12L, 18L));
	}

	@Test
	void mathUtilEndsForZeroNegativeAndFarApartValues() {
		// The preemptive five-second limit makes a loop that never ends, on zero, a negative value
		// or values a trillion times apart, fail the test instead of hanging it.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
			assertEquals(5, MathUtil.greatestCommonDenominator(0, 5));
			// The expected gcd of -4 and 6 is the positive 2.
			assertEquals(2, MathUtil.greatestCommonDenominator(-4, 6));
			assertEquals(3L, MathUtil.greatestCommonDenominator(3L, 3_000_000_000_000L));
		});
	}

	@Test
	void isAnnotated() {
		assertTrue(HyperionPredicates.<Object>isAnnotated(Marked.class).test(new MarkedThing()));
		assertFalse(HyperionPredicates.<Object>isAnnotated(Marked.class).test("plain"));
	}
}
