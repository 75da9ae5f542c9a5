/*
 * Runs the Insert tool on temporary XML files. It checks that a fragment goes in right after the
 * first line that opens the given element with matching attributes. It also checks that failures
 * exit with status 255, print the reason and the usage, and leave the target unchanged.
 */
package com.welnera.hyperion.tools.xmlinsert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InsertTest {
	/**
	 * Two book elements with different attributes, so the line that receives the fragment shows
	 * how the match was chosen.
	 */
	private static final String TARGET = "<library>\n<book id=\"1\">\n</book>\n<book kind=\"a\" id=\"2\">\n</book>\n</library>\n";

	@TempDir
	Path dir;

	private Path write(String name, String content) throws IOException {
		return Files.writeString(dir.resolve(name), content);
	}

	@Test
	void insertsAfterTheFirstMatchingLine() throws IOException {
		Path fragment = write("fragment.xml", "<title>T</title>\n");
		Path plain = write("plain.xml", TARGET);
		Path withAttributes = write("attributes.xml", TARGET);
		// Decoys: books also begins with book, and uid="2" ends in id="2", so only the third line
		// has element book with attribute id 2.
		Path longerNames = write("names.xml", "<books id=\"2\">\n<book uid=\"2\"/>\n<book id=\"2\"/>\n</books>\n");

		// Arguments are the element, the fragment file, the target file and an optional
		// comma-separated list of attributes.
		Insert.main(new String[] { "book", fragment.toString(), plain.toString() });
		// id=2,kind=a must match attributes written in the other order in the file.
		Insert.main(new String[] { "book", fragment.toString(), withAttributes.toString(), "id=2,kind=a" });
		Insert.main(new String[] { "book", fragment.toString(), longerNames.toString(), "id=2" });

		// Without attributes, the first book line is the one chosen.
		assertEquals(List.of("<library>", "<book id=\"1\">", "<title>T</title>", "</book>", "<book kind=\"a\" id=\"2\">", "</book>", "</library>"),
				Files.readAllLines(plain));
		assertEquals(List.of("<library>", "<book id=\"1\">", "</book>", "<book kind=\"a\" id=\"2\">", "<title>T</title>", "</book>", "</library>"),
				Files.readAllLines(withAttributes));
		assertEquals(List.of("<books id=\"2\">", "<book uid=\"2\"/>", "<book id=\"2\"/>", "<title>T</title>", "</books>"),
				Files.readAllLines(longerNames));
	}

	/**
	 * Insert exits the JVM on failure, so these run in a child JVM as users run it.
	 */
	@Test
	void failuresExitWith255AndLeaveTheTargetUnchanged() throws Exception {
		Path fragment = write("fragment.xml", "<title>T</title>\n");
		Path target = write("target.xml", TARGET);

		assertFails("book with attributes id=3 not matched", "book", fragment.toString(), target.toString(), "id=3");
		assertFails("shelf with attributes null not matched", "shelf", fragment.toString(), target.toString());
		// With only two arguments, the third, targetFile, is reported missing and the usage is
		// printed.
		String output = assertFails("Missing argument targetFile", "book", fragment.toString());
		assertTrue(output.contains("Usage: Insert <element> <inputFile> <targetFile> [attributes]"), output);
		// None of the three failures changed the target.
		assertEquals(TARGET, Files.readString(target));
	}

	private static String assertFails(String message, String... args) throws Exception {
		// Uses the same java binary and classpath as the test, so the child JVM runs the compiled
		// Insert.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		List<String> command = new ArrayList<>(List.of(java, "-cp", System.getProperty("java.class.path"), Insert.class.getName()));
		command.addAll(List.of(args));
		// Error output is merged in, and the output is read to its end before waitFor, so the
		// child can't block on a full pipe.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());

		// The output is the assertion message, so a wrong exit status shows what the child
		// printed.
		assertEquals(255, process.waitFor(), output);
		assertTrue(output.contains(message), output);
		return output;
	}
}
