/*
 * Checks that VisualUnzipper.bar extracts a zip archive into a target folder that doesn't yet
 * exist, nested entries included. It also checks that bar returns false, rather than throwing, for
 * a missing archive or for an entry whose path leads outside that folder.
 */
package com.welnera.hyperion.cmdline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VisualUnzipperTest {
	@TempDir
	Path dir;

	/**
	 * Writes archive.zip with each entry's content set to its own name, so a file's text shows
	 * which entry it came from; names ending in a slash are directory entries.
	 */
	private File zip(String... names) throws IOException {
		Path archive = dir.resolve("archive.zip");
		try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(archive))) {
			for (String name : names) {
				out.putNextEntry(new ZipEntry(name));
				out.write(name.getBytes());
			}
		}
		return archive.toFile();
	}

	@Test
	void extractsEntriesIntoNestedFolders() throws IOException {
		File target = dir.resolve("out").toFile();

		// There is no entry for a/b/, so bar itself must create the parent folders of c.txt.
		assertTrue(VisualUnzipper.bar(zip("top.txt", "a/", "a/b/c.txt"), target));

		assertEquals("top.txt", Files.readString(target.toPath().resolve("top.txt")));
		assertEquals("a/b/c.txt", Files.readString(target.toPath().resolve("a/b/c.txt")));
	}

	@Test
	void aMissingArchiveOrAnEntryOutsideTheFolderFails() throws IOException {
		File target = dir.resolve("out").toFile();

		assertFalse(VisualUnzipper.bar(dir.resolve("missing.zip").toFile(), target));
		// The entry ../x resolves to dir/x, beside out, and the next line checks that nothing was
		// written there.
		assertFalse(VisualUnzipper.bar(zip("../x"), target));
		assertFalse(Files.exists(dir.resolve("x")));
	}
}
