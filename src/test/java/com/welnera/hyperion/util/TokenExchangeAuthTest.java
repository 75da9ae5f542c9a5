/*
 * Starts the token server script once for the whole class in a child JVM, then fetches its file
 * through TokenExchangeAuth. The file is fetched once as the raw string and once unmarshalled into
 * Note. A wrong secret or a wrong user must end in TokenException.
 */
package com.welnera.hyperion.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.welnera.hyperion.util.TokenExchangeAuth.TokenException;

/**
 * Runs against the stand-in server stubs/TokenServer.java, started as the README starts it.
 */
class TokenExchangeAuthTest {
	/**
	 * The raw resource keeps the escaped &amp;, while reading it into Note gives back a plain
	 * ampersand.
	 */
	private static final String NOTE = "<note><text>Hello &amp; welcome</text></note>";

	/**
	 * JAXB maps the text child of the note root element onto the public field.
	 */
	@XmlRootElement(name = "note")
	public static class Note {
		@XmlElement
		public String text;
	}

	@TempDir
	static Path dir;

	private static Process server;

	private static String url;

	@BeforeAll
	static void startServer() throws Exception {
		Path file = Files.writeString(dir.resolve("note.xml"), NOTE);
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Port 0 makes the server pick a free port; the arguments that follow are the secret, the
		// file it serves and the one user it accepts.
		server = new ProcessBuilder(java, "stubs/TokenServer.java", "0", "s3cret", file.toString(), "ann")
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// Blocks until the server prints its listening line, so the tests start only once it takes
		// requests; the URL is cut from http onward, with token appended.
		String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		url = line.substring(line.indexOf("http")) + "token";
	}

	@AfterAll
	static void stopServer() {
		// Ends the child process so it doesn't outlive the test run.
		server.destroy();
	}

	@Test
	void rightSecretAndUserBringTheResource() throws Exception {
		assertEquals(NOTE, TokenExchangeAuth.forSecret("s3cret").andUser("ann").atURL(url).getResource());
		assertEquals("Hello & welcome", TokenExchangeAuth.forSecret("s3cret").andUser("ann").atURL(url).getResource(Note.class).text);
	}

	@Test
	void wrongSecretOrUserIsRefused() {
		assertThrows(TokenException.class, () -> TokenExchangeAuth.forSecret("wrong").andUser("ann").atURL(url).getResource());
		// The right secret with another user is refused, since the server accepts only the user it
		// was started with.
		assertThrows(TokenException.class, () -> TokenExchangeAuth.forSecret("s3cret").andUser("bob").atURL(url).getResource());
	}
}
