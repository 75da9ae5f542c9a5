/*
 * Command-line tool that copies a target file line by line into a temporary file and inserts the
 * whole content of a fragment file directly after the first line that opens a given element. If
 * attributes are given, that line must also carry each of them. main declares and checks the
 * arguments, then hands the parsed map to execute. The temporary file replaces the target only
 * when a line matched. Every failure prints a message and exits with status -1.
 */
package com.welnera.hyperion.tools.xmlinsert;

import com.google.common.io.Files;
import com.welnera.hyperion.cmdline.Arguments;
import com.welnera.hyperion.cmdline.Output;
import com.welnera.hyperion.util.TypedActionResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Insert {
	private static final String KEY_ATTRIBUTES = "attributes";

	private static final String KEY_ELEMENT = "element";

	private static final String KEY_XML_FRAGMENT = "inputFile";

	private static final String KEY_TARGET_FILE = "targetFile";

	public static void main(String[] args) {
		Arguments arguments = Arguments.builder()
				.withStringArgument(KEY_ELEMENT, "Element to match")
				.withFileArgument(KEY_XML_FRAGMENT,
						"The file containing the XML fragment to insert")
				.withFileArgument(KEY_TARGET_FILE,
						"The file to insert the fragment into").andOptionally()
				.withStringArgument(KEY_ATTRIBUTES,
						"Comma-separated key=value pairs to match attributes on")
				.forProgram("Insert");

		TypedActionResult<Map<String, Object>> result = arguments.checkValidity(
				args);
		if (result.isOk()) {
			arguments.run(args, Insert::execute);
		} else {
			System.err.println(result.getMessage());

			arguments.printUsage(System.out);
			// Usage is printed after the validation message, and the process ends without running
			// execute.
			System.exit(-1);
		}
	}

	/**
	 * Reads the four keys set up in main; the attributes key is optional, so attr may be null.
	 */
	public static void execute(Map<String, Object> arguments) {
		String element = (String) arguments.get(KEY_ELEMENT);
		File fragment = (File) arguments.get(KEY_XML_FRAGMENT);
		File target = (File) arguments.get(KEY_TARGET_FILE);

		String attr = (String) arguments.get(KEY_ATTRIBUTES);

		Map<String, String> attributes = new HashMap<>();

		if (attr != null) {
			// Each pair is split at its first '=' only, so "id=a,b=c=d" gives id→a and b→"c=d"; a
			// pair without '=' is dropped, and a repeated key keeps its last value.
			final String[] pairs = attr.split(",");

			Arrays.stream(pairs).map(p -> p.split("=", 2)).filter(
					p -> p.length == 2)
					.forEach(p -> attributes.put(p[0], p[1]));
		}

		File tmp;
		try {
			tmp = File.createTempFile("transformed", ".xml");
		} catch (IOException tempError) {
			tempError.printStackTrace(System.err);

			Output.fail("Could not create tmp file");
			System.exit(-1);
			return;
		}

		// The name ends at whitespace, '/', '>' or the line's end, so that <item> doesn't match <items>.
		final Pattern tag = Pattern.compile("<" + Pattern.quote(element) + "([\\s/>]|$)");
		// Ensures the fragment is inserted at most once, even when later lines also match.
		boolean found = false;
		try (BufferedReader br = new BufferedReader(new FileReader(target));
				BufferedReader fr = new BufferedReader(
						new FileReader(fragment));
				PrintWriter pw = new PrintWriter(new FileWriter(tmp))) {

			String line;

			outer:
			while ((line = br.readLine()) != null) {
				// The matching line is written before the fragment, so the fragment lands just
				// below it.
				pw.println(line);
				if (!found && tag.matcher(line).find()) {
					if (attributes.isEmpty()) {
						found = true;
						dump(fr, pw);
					} else {
						for (Map.Entry<String, String> att : attributes.entrySet()) {
							String exp = String.format("%s=\"%s\"", att.getKey(), att.getValue());
							// Each attribute must appear as key="value" after whitespace, in any
							// order; a missing one skips to the next target line, which has
							// already been copied.
							if (!Pattern.compile("\\s" + Pattern.quote(exp)).matcher(line).find()) {
								continue outer;
							}
						}

						found = true;
						dump(fr, pw);
					}
				}
			}
		} catch (IOException readError) {
			readError.printStackTrace(System.err);

			Output.fail("Could not read %s or %s", target, fragment);
			System.exit(-1);
			return;
		}

		// Without a match the temporary file is discarded and the target stays untouched.
		if (found) {
			try {
				Files.copy(tmp, target);
			} catch (IOException copyError) {
				copyError.printStackTrace(System.err);

				Output.fail("Could not copy tmp file to target");
				System.exit(-1);
				return;
			}
			Output.ok("File %s transformed", target);
		} else {
			Output.fail(
					"File %s could not be transformed: %s with attributes %s not matched",
					target, element, attr);
			System.exit(-1);
		}
	}

	/**
	 * Copies the fragment reader to its end, so a second call would write nothing.
	 */
	private static void dump(BufferedReader fr, PrintWriter pw)
			throws IOException {
		String in;

		while ((in = fr.readLine()) != null) {
			pw.println(in);
		}
	}

}
