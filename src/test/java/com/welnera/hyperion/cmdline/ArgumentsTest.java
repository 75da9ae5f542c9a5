/*
 * Exercises Arguments through one shared declaration of two required arguments and one optional
 * one. It checks that run hands parsed values to a consumer, that checkValidity fails with a
 * message for each kind of bad input, and that printUsage lists the arguments in order.
 */
package com.welnera.hyperion.cmdline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.welnera.hyperion.util.TypedActionResult;

class ArgumentsTest {
	/**
	 * andOptionally after input sets the required count to 2, so attributes may be left out.
	 */
	private static final Arguments ARGUMENTS = Arguments.builder()
			.withStringArgument("element", "Element to match")
			.withFileArgument("input", "Fragment file").andOptionally()
			.withStringArgument("attributes", "Attributes to match")
			.forProgram("Prog");

	@TempDir
	Path dir;

	@Test
	void runHandsTheParsedValuesToTheAction() throws IOException {
		// The file must exist, because FileArgument refuses a path to nothing, as
		// ArgumentTypesTest shows.
		File input = Files.createFile(dir.resolve("in.xml")).toFile();
		Map<String, Object> seen = new HashMap<>();

		// The optional attributes is left out, so the map holds no key for it.
		ARGUMENTS.run(new String[] { "book", input.getPath() }, seen::putAll);

		// input is compared with a File, the type FileArgument parses to, not with the path string
		// given.
		assertEquals(Map.of("element", "book", "input", input), seen);
	}

	@Test
	void invalidArgumentsFailWithAMessageThatSaysWhy() throws IOException {
		String input = Files.createFile(dir.resolve("in.xml")).toString();

		// One value is fewer than the 2 required, so checkValidity names arguments.get(1), which
		// is input.
		assertFailure("Missing argument input", "book");
		assertFailure("Invalid file nothing.xml", "book", "nothing.xml");
		// The required check passes since 4 is at least 2, then 4 exceeds the 3 declared.
		assertFailure("Too many arguments: 4 given, at most 3 expected", "book", input, "id=1", "extra");
	}

	private static void assertFailure(String message, String... args) {
		TypedActionResult<Map<String, Object>> result = ARGUMENTS.checkValidity(args);
		assertFalse(result.isOk());
		assertEquals(message, result.getMessage());
	}

	@Test
	void printUsageListsEveryArgumentInOrder() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ARGUMENTS.printUsage(new PrintStream(out, true));

		String usage = out.toString();
		// Indexes below the required count of 2 print in angle brackets, the third in square
		// brackets.
		assertTrue(usage.startsWith("Usage: Prog <element> <input> [attributes]"), usage);
		assertTrue(usage.contains("element (string): Element to match"), usage);
		assertTrue(usage.contains("input (file): Fragment file"), usage);
		assertTrue(usage.contains("attributes (string): Attributes to match"), usage);
	}
}
