/*
 * Generates random passwords and hashes passwords through a chained builder:
 * hash(input).atLevel(level).withApplicationSalt(salt).forUser(name). Each builder step keeps a
 * reference to the step before it, and forUser walks back along that chain to collect the level
 * and the input. The text that gets hashed is made of the application salt, the password and a
 * salt derived from the username, joined by '!'.
 */
package com.welnera.hyperion.util;

import java.security.SecureRandom;
import java.util.Random;

import javax.annotation.Nonnull;

@Deprecated
public final class Passwords {
    public enum HashLevel {
        @Deprecated
        MD5 {
            @Override
            public String apply(String input) {
                return HashUtil.md5Hash(input);
            }
        },
        @Deprecated
        SHA1 {
            @Override
            public String apply(String input) {
                return HashUtil.sha1Hash(input);
            }
        },
        SHA256 {
            @Override
            public String apply(String input) {
                return HashUtil.sha256Hash(input);
            }
        },
        SHA512 {
            @Override
            public String apply(String input) {
                return HashUtil.sha512Hash(input);
            }
        };

        /**
         * Each constant hands its input to the matching HashUtil method.
         */
        public abstract String apply(String input);
    }

    private static final String AVAILABLE_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!@#$%^&*()[];'\\|\":";

    /**
     * random checks through Asserts that the requested length is at least this value.
     */
    private static final Integer MINIMUM_PASSWORD_LENGTH = 12;

    /**
     * One shared instance is used by every call to randomCharacter.
     */
    private static final Random random = new SecureRandom();

    static final int USER_SALT_LENGTH = 128;

    private Passwords() {
        // Not instantiable
    }

    public static String random(int length) {
        Asserts.numberParam("length").withValue(length).atLeast(MINIMUM_PASSWORD_LENGTH);

        StringBuilder password = new StringBuilder();

        for (int i = 0; i < length; i++) {
            password.append(randomCharacter());
        }

        return password.toString();
    }

    private static char randomCharacter() {
        // Picks an index between 0 and the alphabet length minus one.
        return AVAILABLE_CHARS.charAt(random.nextInt(AVAILABLE_CHARS.length()));
    }

    public static HashLevelSelector hash(String input) {
        return new HashLevelSelector(input);
    }

    public static class HashLevelSelector {
        private final String input;

        private HashLevelSelector(String input) {
            this.input = input;
        }

        public ApplicationSaltRequester atLevel(@Nonnull HashLevel level) {
            return new ApplicationSaltRequester(this, level);
        }
    }

    public static class ApplicationSaltRequester {
        private final HashLevelSelector previous;
        private final HashLevel level;

        private ApplicationSaltRequester(HashLevelSelector previous, HashLevel level) {
            this.previous = previous;
            this.level = level;
        }

        public UserSelector withApplicationSalt(@Nonnull String applicationSalt) {
            return new UserSelector(this, applicationSalt);
        }
    }

    public static class UserSelector {
        private final ApplicationSaltRequester previous;
        private final String applicationSalt;

        private UserSelector(ApplicationSaltRequester previous, String applicationSalt) {
            this.previous = previous;
            this.applicationSalt = applicationSalt;
        }

        public String forUser(@Nonnull String username) {
            // An empty username is rejected; a null one throws a NullPointerException at isEmpty.
            if (username.isEmpty()) {
                throw new IllegalStateException("Username cannot be empty");
            }

            HashLevel level = previous.level;
            String password = previous.previous.input;

            // For example, salt "s", password "p" and user salt "u" give "s!p!u" before hashing.
            String base = String.format("%s!%s!%s", applicationSalt, password, generateSalt(username));

            return level.apply(base);
        }

        private String generateSalt(String username) {
            // Seeded by the username so the same user always gets the same salt
            Random random = new Random(username.hashCode());

            StringBuilder salt = new StringBuilder();
            for (int i = 0; i < USER_SALT_LENGTH; i++) {
                // nextInt(255)+1 gives char codes from 1 to 255, never 0, for 128 characters.
                salt.append((char) (random.nextInt(255) + 1));
            }

            return salt.toString();
        }
    }
}
