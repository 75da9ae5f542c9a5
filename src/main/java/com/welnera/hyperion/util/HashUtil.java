/*
 * Wraps Guava's hash functions so that a caller turns a string into a hex digest in one call.
 * PasswordsTest checks each method against the known digests of abc.
 */
package com.welnera.hyperion.util;

import java.nio.charset.StandardCharsets;

import com.google.common.hash.Hashing;

/**
 * Each method returns the lowercase hex digest of the string's UTF-8 bytes.
 */
@SuppressWarnings("deprecation")
public final class HashUtil {
	/**
	 * Private, because the class holds only static methods and is never instantiated.
	 */
	private HashUtil() {

	}

	public static String md5Hash(String input) {
		return Hashing.md5().hashString(input, StandardCharsets.UTF_8).toString();
	}

	public static String sha1Hash(String input) {
		return Hashing.sha1().hashString(input, StandardCharsets.UTF_8).toString();
	}

	public static String sha256Hash(String input) {
		return Hashing.sha256().hashString(input, StandardCharsets.UTF_8).toString();
	}

	public static String sha512Hash(String input) {
		return Hashing.sha512().hashString(input, StandardCharsets.UTF_8).toString();
	}
}
