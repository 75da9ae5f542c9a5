/*
 * Checks that FileFetcher's invisible, rotator and bar each copy the bytes a URL serves into a
 * file. It also checks that bar copies an HTTP body sent late with no length, and that each method
 * throws IOException when the URL can't be read.
 */
package com.welnera.hyperion.cmdline;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileFetcherTest {
	@TempDir
	Path dir;

	@Test
	void eachWayCopiesTheBytesOfTheUrl() throws IOException {
		// (byte) i wraps every 256, so the thousand bytes hold every byte value and a copy that
		// drops or alters bytes can't match by chance.
		byte[] bytes = new byte[1000];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) i;
		}
		// A file URL lets the copies run without a network.
		URL source = Files.write(dir.resolve("source.bin"), bytes).toUri().toURL();

		FileFetcher.invisible(source, dir.resolve("invisible").toFile());
		FileFetcher.rotator(source, dir.resolve("rotator").toFile());
		FileFetcher.bar(source, dir.resolve("bar").toFile());

		assertArrayEquals(bytes, Files.readAllBytes(dir.resolve("invisible")));
		assertArrayEquals(bytes, Files.readAllBytes(dir.resolve("rotator")));
		assertArrayEquals(bytes, Files.readAllBytes(dir.resolve("bar")));
	}

	/**
	 * The server sends its headers, then the body a little later, with no content length.
	 */
	@Test
	void barCopiesAResponseOfUnknownLength() throws Exception {
		// Port 0 lets the system pick a free loopback port, which is read back from getAddress
		// below.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// A length of 0 makes HttpServer send the body chunked with no Content-Length, and the
			// sleep holds the body back until after the headers have gone out.
			exchange.sendResponseHeaders(200, 0);
			try (OutputStream body = exchange.getResponseBody()) {
				Thread.sleep(200);
				body.write("hello".getBytes());
			} catch (InterruptedException e) {
				// Restores the interrupt flag that catching the exception cleared.
				Thread.currentThread().interrupt();
			}
		});
		server.start();
		try {
			FileFetcher.bar(new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/"), dir.resolve("bar").toFile());
		} finally {
			// Stopped in finally, so a failing fetch doesn't leave the server bound to its port.
			server.stop(0);
		}

		assertEquals("hello", Files.readString(dir.resolve("bar")));
	}

	@Test
	void anUnreadableUrlEndsInIOException() throws IOException {
		// Points at a path in the temp folder that is never created.
		URL missing = dir.resolve("missing").toUri().toURL();

		assertThrows(IOException.class, () -> FileFetcher.invisible(missing, dir.resolve("a").toFile()));
		assertThrows(IOException.class, () -> FileFetcher.rotator(missing, dir.resolve("b").toFile()));
		assertThrows(IOException.class, () -> FileFetcher.bar(missing, dir.resolve("c").toFile()));
	}
}
