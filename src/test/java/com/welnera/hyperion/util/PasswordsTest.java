/*
 * Checks Passwords and HashUtil. random gives a string of the requested length and refuses lengths
 * below 12 with Asserts' message. hash, built step by step, gives the same result for the same
 * inputs, differs per user, and has a hex length set by its level. HashUtil's digests of abc are
 * compared with known values.
 */
package com.welnera.hyperion.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.welnera.hyperion.util.Passwords.HashLevel;

@SuppressWarnings("deprecation")
class PasswordsTest {
	@Test
	void randomGivesThatManyCharactersAndRefusesFewerThan12() {
		assertEquals(12, Passwords.random(12).length());
		IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, () -> Passwords.random(11));
		// This is the text of Asserts.NumberValue.atLeast, with parameter name length, minimum 12
		// and value 11.
		assertEquals("Parameter length must be at least 12, but was 11", refused.getMessage());
	}

	@Test
	void hashIsStablePerUserAndHasTheLengthOfItsLevel() {
		String hash = Passwords.hash("pw").atLevel(HashLevel.SHA256).withApplicationSalt("app").forUser("ann");

		assertEquals(hash, Passwords.hash("pw").atLevel(HashLevel.SHA256).withApplicationSalt("app").forUser("ann"));
		assertNotEquals(hash, Passwords.hash("pw").atLevel(HashLevel.SHA256).withApplicationSalt("app").forUser("bob"));
		// 64 hex digits are 256 bits at 4 bits each, and likewise MD5 gives 32 from 128 bits, SHA1
		// 40 from 160 and SHA512 128 from 512.
		assertTrue(hash.matches("[0-9a-f]{64}"), hash);
		assertEquals(32, Passwords.hash("pw").atLevel(HashLevel.MD5).withApplicationSalt("app").forUser("ann").length());
		assertEquals(40, Passwords.hash("pw").atLevel(HashLevel.SHA1).withApplicationSalt("app").forUser("ann").length());
		assertEquals(128, Passwords.hash("pw").atLevel(HashLevel.SHA512).withApplicationSalt("app").forUser("ann").length());
		// An empty user name is expected to be refused with IllegalStateException rather than
		// hashed.
		assertThrows(IllegalStateException.class,
				() -> Passwords.hash("pw").atLevel(HashLevel.SHA256).withApplicationSalt("app").forUser(""));
	}

	@Test
	void hashUtilMatchesThePublishedVectorsForAbc() {
		// Each algorithm's digest of abc is a fixed value, so a change in the character encoding
		// or the hex formatting breaks these checks.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtil.md5Hash("abc"));
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", HashUtil.sha1Hash("abc"));
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", HashUtil.sha256Hash("abc"));
		assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a"
				+ "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f", HashUtil.sha512Hash("abc"));
	}
}
