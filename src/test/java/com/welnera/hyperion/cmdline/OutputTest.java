/*
 * Checks the exact text that Output's printing methods write to standard out and the string that
 * red returns, with colour escapes wrapped around only the status word.
 */
package com.welnera.hyperion.cmdline;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class OutputTest {
	/**
	 * Swaps System.out for a buffer while print runs and restores it in finally, so an exception
	 * can't leave later output captured.
	 */
	private static String captured(Runnable print) {
		PrintStream original = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			print.run();
		} finally {
			System.setOut(original);
		}
		return out.toString();
	}

	@Test
	void coloursOnlyTheStatus() {
		// Printed lines are expected to end with the platform line separator, not a fixed newline.
		String nl = System.lineSeparator();

		assertEquals("[\033[32m ok \033[0m] copied 3 files" + nl, captured(() -> Output.ok("copied %d files", 3)));
		assertEquals("[\033[31mfail\033[0m] broken" + nl, captured(() -> Output.fail("broken")));
		// Option 3 of 12 is expected as 03, as wide as the digits of 12.
		assertEquals("[\033[1;34m03\033[0m] x" + nl, captured(() -> Output.option(3, 12, "x")));
		assertEquals("\033[31mred\033[0m", Output.red("red"));
	}
}
