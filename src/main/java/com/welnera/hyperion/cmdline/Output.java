/*
 * Console reporting helpers. Status methods print a line that starts with a bracketed, coloured
 * four-character tag, followed by a printf-formatted message. Colour methods wrap a string in an
 * ANSI colour code and the reset code, so the result can be embedded in such messages.
 */
package com.welnera.hyperion.cmdline;

public class Output {
	public static void header(String string, Object... objects) {
		reportAction(CYAN, "++++", string, objects);
		
	}

	public static void info(String string, Object... objects) {
		reportAction(CYAN, "info", string, objects);
		
	}
	
	public static void ok(String string, Object... objects) {
		reportAction(GREEN, " ok ", string, objects);		
	}

	public static void question(String string, Object...objects) {
		reportAction(YELLOW, " q? ", string, objects);
	}
	
	public static void warn(String string, Object... objects) {
		reportAction(BROWN, "warn", string, objects);		
	}
	
	public static void fail(String string, Object... objects) {
		reportAction(RED, "fail", string, objects);
	}
	
	/**
	 * These are ANSI escape sequences. RESET ends any colour so later output is unaffected, and
	 * codes with the 1; prefix select the bold or bright variant.
	 */
	private static final String RESET = "\033[0m";

	private static final String BLACK = "\033[30m";
	private static final String RED = "\033[31m";
	private static final String GREEN = "\033[32m";
	private static final String BROWN = "\033[33m";
	private static final String YELLOW = "\033[1;33m";
	private static final String BLUE = "\033[34m";
	private static final String LIGHT_BLUE = "\033[1;34m";
	private static final String GREY = "\033[37m";
	private static final String PURPLE = "\033[35m";
	private static final String CYAN = "\033[36m";
	private static final String WHITE = "\033[1;37m";	
	
	public static String black(String input) {
		return color(BLACK, input);
	}
	
	public static String red(String input) {
		return color(RED, input);
	}
	
	public static String green(String input) {
		return color(GREEN, input);
	}

	public static String brown(String input) {
		return color(BROWN, input);
	}
	
	public static String yellow(String input) {
		return color(YELLOW, input);
	}
	
	public static String blue(String input) {
		return color(BLUE, input);
	}

	public static String lightBlue(String input) {
		return color(LIGHT_BLUE, input);
	}

	public static String grey(String input) {
		return color(GREY, input);
	}
	
	public static String purple(String input) {
		return color(PURPLE, input);
	}
	
	public static String cyan(String input) {
		return color(CYAN, input);
	}
	
	public static String white(String input) {
		return color(WHITE, input);
	}
	
	/**
	 * Returns the input wrapped in the colour code and RESET; a null input appears as the text
	 * null.
	 */
	private static String color(String ansiColor, String input) {
		StringBuilder builder = new StringBuilder();
		
		builder.append(ansiColor);
		builder.append(input);
		builder.append(RESET);
		
		return builder.toString();
	}
	
	/**
	 * Writes the tag as [colour status reset] and then the message. The message is used as a
	 * printf format, so a literal percent sign in it must be doubled.
	 */
	private static void reportAction(String ansi, String status, String message, Object...objects) {
		System.out.print("[");
		System.out.print(ansi);
		System.out.print(status);
		System.out.print(RESET);
		System.out.print("] ");
		
		System.out.printf(message, objects);
		
		System.out.println();
	}

	public static void done(String message, Object...objects) {
		reportAction(PURPLE, "done", message, objects);
	}

	/**
	 * Prints a numbered choice whose tag is the index zero-padded to the number of digits in max.
	 * For example, index 7 with max 12 gives format %02d and tag 07.
	 */
	public static void option(int index, int max, String option) {
		// zero-pad the index to the number of digits in max
		String format = "%0".concat(Integer.toString(Integer.toString(max).length())).concat("d");
		
		
		reportAction(LIGHT_BLUE, String.format(format, index), option);		
	}
}
