/*
 * Checks that the shared ConfigContext instance gives the folder .hyperion in the user's home
 * directory as its configuration directory.
 */
package com.welnera.hyperion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.Test;

class ConfigContextTest {
	@Test
	void defaultsToHyperionUnderTheUserHome() {
		assertEquals(new File(System.getProperty("user.home"), ".hyperion"), ConfigContext.Instance.getConfigDirectory());
	}
}
