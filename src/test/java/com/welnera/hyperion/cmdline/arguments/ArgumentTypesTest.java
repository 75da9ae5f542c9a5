/*
 * Checks each argument type's parse on text that fits and on text that doesn't. Text that doesn't
 * fit must throw ArgumentParseException rather than yield a value.
 */
package com.welnera.hyperion.cmdline.arguments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArgumentTypesTest {
	@TempDir
	Path dir;

	@Test
	void parsesTextThatFits() throws Exception {
		// FileArgument accepts only a file that already exists.
		String file = Files.createFile(dir.resolve("f.txt")).toString();

		assertEquals("text", new StringArgument("s", "").parse("text"));
		// TRUE is accepted in any letter case, while yes gives false rather than an error.
		assertTrue(new BooleanArgument("b", "").parse("TRUE"));
		assertFalse(new BooleanArgument("b", "").parse("yes"));
		assertEquals(-7, new IntegerArgument("i", "").parse("-7"));
		// 2147483648 is Integer.MAX_VALUE plus 1, so only the long type holds it; the int type
		// refuses the same text below.
		assertEquals(2147483648L, new LongArgument("l", "").parse("2147483648"));
		assertEquals(new File(file), new FileArgument("f", "").parse(file));
		// The third constructor argument decides whether the folder must already exist: with true
		// it must, and with false a path not yet created is accepted.
		assertEquals(dir.toFile(), new FolderArgument("d", "", true).parse(dir.toString()));
		assertEquals(dir.resolve("new").toFile(), new FolderArgument("d", "", false).parse(dir.resolve("new").toString()));
		assertEquals(new URL("http://localhost/x"), new UrlArgument("u", "").parse("http://localhost/x"));
	}

	@Test
	void refusesTextThatDoesNotFit() throws Exception {
		String file = Files.createFile(dir.resolve("f.txt")).toString();
		String missing = dir.resolve("missing").toString();

		assertThrows(ArgumentParseException.class, () -> new FileArgument("f", "").parse(missing));
		// An existing folder is refused where a file is expected.
		assertThrows(ArgumentParseException.class, () -> new FileArgument("f", "").parse(dir.toString()));
		assertThrows(ArgumentParseException.class, () -> new FolderArgument("d", "", true).parse(missing));
		// With false, a path that is an existing file is still refused.
		assertThrows(ArgumentParseException.class, () -> new FolderArgument("d", "", false).parse(file));
		assertThrows(ArgumentParseException.class, () -> new IntegerArgument("i", "").parse("2147483648"));
		// 9223372036854775808 is Long.MAX_VALUE plus 1.
		assertThrows(ArgumentParseException.class, () -> new LongArgument("l", "").parse("9223372036854775808"));
		// nope is not a protocol java.net.URL knows, so the URL constructor throws
		// MalformedURLException, and parse is expected to report that as ArgumentParseException.
		assertThrows(ArgumentParseException.class, () -> new UrlArgument("u", "").parse("nope://x"));
	}
}
