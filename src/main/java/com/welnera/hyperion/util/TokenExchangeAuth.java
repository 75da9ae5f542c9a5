/*
 * Fetches a resource protected by a challenge-response exchange. forSecret(password), then
 * optionally andUser and allowInvalidHost, and finally atURL build the client. getResource first
 * asks baseURL?action=challenge for a challenge. It then hashes the password with that challenge,
 * and with the username as well when one is set. The second request, action=get, carries both the
 * challenge and that response. The typed variant parses the returned text as XML with JAXB.
 */
package com.welnera.hyperion.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class TokenExchangeAuth {
	/**
	 * Wraps URL, I/O and encoding failures; its constructors are private, so only this class
	 * creates it.
	 */
	public static class TokenException extends Exception {
		private static final long serialVersionUID = 1L;

		private TokenException(String message) {
			super(message);
		}

		private TokenException(String message, Throwable cause) {
			super(message, cause);
		}

	}

	private static class UrlConnectionResourceProvider
			implements TokenResourceProvider {
		private final HostnameVerifier verifier;

		public UrlConnectionResourceProvider(HostnameVerifier verifier) {
			this.verifier = verifier;
		}

		@Override
		public String getUrlResource(String url) throws TokenException {
			StringBuilder result = new StringBuilder();
			try {
				URL u = new URL(url);
				URLConnection connection = u.openConnection();

				InputStream is = null;
				// The verifier is applied only to HTTPS connections; other connections are read
				// directly.
				if (connection instanceof HttpsURLConnection && verifier != null) {
					HttpsURLConnection hc = (HttpsURLConnection) connection;

					hc.setHostnameVerifier(verifier);
					hc.setAllowUserInteraction(false);
					hc.connect();

					is = hc.getInputStream();
				} else {
					is = connection.getInputStream();
				}

				try (BufferedReader br = new BufferedReader(
						new InputStreamReader(is))) {
					String next;
					while ((next = br.readLine()) != null) {
						// The line separator goes only between lines, so "a" and "b" become "a",
						// separator, "b", with no trailing separator.
						if (result.length() > 0) {
							result.append(System.getProperty("line.separator"));
						}

						// Each line is URL-decoded on its own as UTF-8.
						result.append(URLDecoder.decode(next, "UTF-8"));
					}
				}
			} catch (MalformedURLException e) {
				throw new TokenException(e.getMessage(), e);
			} catch (IOException e) {
				throw new TokenException(e.getMessage(), e);
			}

			return result.toString();
		}

	}

	/**
	 * Package-private seam: the package-private constructor accepts any provider, not only the
	 * URL-based one.
	 */
	interface TokenResourceProvider {
		String getUrlResource(String url) throws TokenException;
	}

	public static class TokenExchangeAuthBuilder {
		private final String password;
		private String username = null;
		private HostnameVerifier verifier = HttpsURLConnection
				.getDefaultHostnameVerifier();

		TokenExchangeAuthBuilder(String password) {
			this.password = password;
		}

		public TokenExchangeAuthBuilder andUser(String username) {
			this.username = username;
			return this;
		}

		/**
		 * The verifier is captured here, so allowInvalidHost and andUser must be called before
		 * atURL to take effect.
		 */
		public TokenExchangeAuth atURL(String baseURL) {

			return new TokenExchangeAuth(baseURL, username, password,
					new UrlConnectionResourceProvider(verifier));
		}

		/**
		 * Accepts the given hostname by exact equality; any other hostname is passed to the
		 * default verifier, which is looked up at verification time.
		 */
		public TokenExchangeAuthBuilder allowInvalidHost(
				String allowedHostname) {
			verifier = new HostnameVerifier() {

				@Override
				public boolean verify(String hostname, SSLSession session) {
					if (hostname.equals(allowedHostname)) {
						return true;
					} else {
						return HttpsURLConnection.getDefaultHostnameVerifier()
								.verify(hostname, session);
					}
				}
			};

			return this;
		}
	}

	private final String baseURL;

	private final String username;

	private final String password;

	private final TokenResourceProvider resourceProvider;

	TokenExchangeAuth(String baseURL, String username, String password,
			TokenResourceProvider provider) {
		super();
		this.baseURL = baseURL;
		this.username = username;
		this.password = password;
		this.resourceProvider = provider;
	}

	public <T> T getResource(Class<T> baseClass, Class<?>... extraClasses)
			throws TokenException, JAXBException {
		final String resource = getResource();

		// The base class goes first and the extras follow, so two extras give an array of length
		// 3.
		Class<?>[] annotatedClasses = new Class<?>[1 + extraClasses.length];

		annotatedClasses[0] = baseClass;
		for (int i = 1; i <= extraClasses.length; i++) {
			annotatedClasses[i] = extraClasses[i - 1];
		}

		// Echoes the fetched text to standard output before it is parsed.
		System.out.println(resource);
		JAXBContext jc = JAXBContext.newInstance(annotatedClasses);

		Unmarshaller u = jc.createUnmarshaller();

		// The cast is unchecked, so a root object of another type fails only where the caller
		// assigns the result.
		return (T) u.unmarshal(new StringReader(resource));
	}

	public String getResource() throws TokenException {
		String challengeUrl = String.format("%s?action=%s", baseURL,
				"challenge");

		if (username != null) {
			challengeUrl = String.format("%s&username=%s", challengeUrl,
					encode(username));
		}

		String challenge = resourceProvider.getUrlResource(challengeUrl);

		// For example, password "p" and challenge "c" hash "p!c"; with a user "u" that hash h is
		// hashed again as "h!u".
		String challengeResponse = HashUtil.sha1Hash(String.format("%s!%s",
				password, challenge));

		if (username != null) {
			challengeResponse = HashUtil.sha1Hash(String.format("%s!%s",
					challengeResponse, username));
		}

		// The challenge and response are inserted as they are, while the username is URL-encoded.
		String resourceUrl = String.format(
				"%s?action=%s&challenge=%s&response=%s", baseURL, "get",
				challenge,
				challengeResponse);

		if (username != null) {
			resourceUrl = String.format("%s&username=%s", resourceUrl,
					encode(username));
		}

		return resourceProvider.getUrlResource(resourceUrl);
	}

	private static String encode(String value) throws TokenException {
		try {
			// UTF-8 is a charset every Java platform must support, so the catch wraps a failure
			// that cannot occur in practice.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new TokenException(e.getMessage(), e);
		}
	}

	public static TokenExchangeAuthBuilder forSecret(String password) {
		return new TokenExchangeAuthBuilder(password);
	}
}
