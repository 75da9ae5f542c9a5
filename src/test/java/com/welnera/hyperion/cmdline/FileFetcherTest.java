package com.welnera.hyperion.cmdline;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileFetcherTest {
	@TempDir
	Path dir;

	@Test
	void eachWayCopiesTheBytesOfTheUrl() throws IOException {
		byte[] bytes = new byte[1000];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) i;
		}
		URL source = Files.write(dir.resolve("source.bin"), bytes).toUri().toURL();

		FileFetcher.invisible(source, dir.resolve("invisible").toFile());
		FileFetcher.rotator(source, dir.resolve("rotator").toFile());
		FileFetcher.bar(source, dir.resolve("bar").toFile());

		assertArrayEquals(bytes, Files.readAllBytes(dir.resolve("invisible")));
		assertArrayEquals(bytes, Files.readAllBytes(dir.resolve("rotator")));
		assertArrayEquals(bytes, Files.readAllBytes(dir.resolve("bar")));
	}

	@Test
	void anUnreadableUrlEndsInIOException() throws IOException {
		URL missing = dir.resolve("missing").toUri().toURL();

		assertThrows(IOException.class, () -> FileFetcher.invisible(missing, dir.resolve("a").toFile()));
		assertThrows(IOException.class, () -> FileFetcher.rotator(missing, dir.resolve("b").toFile()));
		assertThrows(IOException.class, () -> FileFetcher.bar(missing, dir.resolve("c").toFile()));
	}
}
