/*
 * Stand-in for the token-exchange server that TokenExchangeAuth talks to, which can't be had here.
 * It listens on loopback only. A challenge request (?action=challenge) gets a fresh random
 * challenge. A get request (?action=get&challenge=c&response=r[&username=u]) gets the URL-encoded
 * content of the file, once per challenge, when c is a challenge it issued, u is its user (or
 * absent when it has none) and r is sha1(secret + "!" + c), hashed again with "!" + u when there
 * is a user. Everything else is refused with 403.
 *
 * Start: java stubs/TokenServer.java <port> <secret> <file> [user]   (port 0 picks a free one)
 */

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpServer;

public class TokenServer {
	public static void main(String[] args) throws IOException {
		String secret = args[1];
		Path file = Path.of(args[2]);
		String user = args.length > 3 ? args[3] : null;

		SecureRandom random = new SecureRandom();
		Set<String> challenges = ConcurrentHashMap.newKeySet();

		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
			String action = query.get("action");
			String body = null;

			if ("challenge".equals(action)) {
				byte[] bytes = new byte[16];
				random.nextBytes(bytes);
				body = HexFormat.of().formatHex(bytes);
				challenges.add(body);
			} else if ("get".equals(action) && challenges.remove(query.getOrDefault("challenge", ""))
					&& Objects.equals(user, query.get("username"))) {
				String expected = sha1(secret + "!" + query.get("challenge"));
				if (user != null) {
					expected = sha1(expected + "!" + user);
				}
				if (expected.equals(query.get("response"))) {
					body = URLEncoder.encode(Files.readString(file), StandardCharsets.UTF_8);
				}
			}

			if (body == null) {
				exchange.sendResponseHeaders(403, -1);
			} else {
				byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, bytes.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(bytes);
				}
			}
			exchange.close();
		});
		server.start();

		System.out.println("Listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	private static Map<String, String> parse(String query) {
		Map<String, String> values = new HashMap<>();
		if (query != null) {
			for (String pair : query.split("&")) {
				String[] parts = pair.split("=", 2);
				values.put(parts[0], parts.length == 2 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
			}
		}
		return values;
	}

	private static String sha1(String input) {
		try {
			return HexFormat.of().formatHex(
					MessageDigest.getInstance("SHA-1").digest(input.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
