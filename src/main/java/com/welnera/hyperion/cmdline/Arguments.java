package com.welnera.hyperion.cmdline;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import com.welnera.hyperion.cmdline.arguments.Argument;
import com.welnera.hyperion.cmdline.arguments.ArgumentParseException;
import com.welnera.hyperion.cmdline.arguments.FileArgument;
import com.welnera.hyperion.cmdline.arguments.StringArgument;
import com.welnera.hyperion.util.TypedActionResult;

/**
 * The positional arguments of a program, in the order they were declared. Those declared after
 * andOptionally() may be left out, from the last one backwards.
 */
public class Arguments {
	private final String programName;
	
	private final List<Argument<?>> arguments;
	
	private final int requiredCount;
	
	private Arguments(String programName, List<Argument<?>> arguments, int requiredCount) {
		this.programName = programName;
		this.arguments = arguments;
		this.requiredCount = requiredCount;
	}
	
	public static Builder builder() {
		return new Builder();
	}
	
	public static class Builder {
		private final List<Argument<?>> arguments = new ArrayList<>();
		
		private int requiredCount = -1;
		
		private Builder() {
			
		}
		
		public Builder withStringArgument(String name, String description) {
			arguments.add(new StringArgument(name, description));
			return this;
		}
		
		public Builder withFileArgument(String name, String description) {
			arguments.add(new FileArgument(name, description));
			return this;
		}
		
		/**
		 * Every argument declared after this call may be left out.
		 */
		public Builder andOptionally() {
			requiredCount = arguments.size();
			return this;
		}
		
		public Arguments forProgram(String programName) {
			return new Arguments(programName, arguments,
					requiredCount == -1 ? arguments.size() : requiredCount);
		}
	}
	
	/**
	 * Parses the arguments into a map of argument name to parsed value; arguments left out are
	 * absent from it. Fails with a message naming a missing argument, too many arguments, or
	 * the text that could not be parsed.
	 */
	public TypedActionResult<Map<String, Object>> checkValidity(String[] args) {
		if (args.length < requiredCount) {
			return TypedActionResult.fail(String.format("Missing argument %s",
					arguments.get(args.length).getName()));
		}
		if (args.length > arguments.size()) {
			return TypedActionResult.fail(String.format("Too many arguments: %d given, at most %d expected",
					args.length, arguments.size()));
		}
		
		Map<String, Object> values = new HashMap<>();
		for (int i = 0; i < args.length; i++) {
			Argument<?> argument = arguments.get(i);
			try {
				values.put(argument.getName(), argument.parse(args[i]));
			}
			catch (ArgumentParseException ape) {
				return TypedActionResult.fail(ape.getMessage());
			}
		}
		
		return TypedActionResult.ok(values);
	}
	
	/**
	 * Hands the parsed arguments to the action; throws IllegalArgumentException with the message of
	 * checkValidity when they are not valid.
	 */
	public void run(String[] args, Consumer<Map<String, Object>> action) {
		TypedActionResult<Map<String, Object>> result = checkValidity(args);
		if (!result.isOk()) {
			throw new IllegalArgumentException(result.getMessage());
		}
		
		action.accept(result.getValue());
	}
	
	/**
	 * Prints the program's name with its arguments in order, the optional ones in brackets, then a
	 * line for each argument with its name, type and description.
	 */
	public void printUsage(PrintStream out) {
		StringBuilder line = new StringBuilder("Usage: ").append(programName);
		for (int i = 0; i < arguments.size(); i++) {
			String name = arguments.get(i).getName();
			line.append(i < requiredCount ? String.format(" <%s>", name) : String.format(" [%s]", name));
		}
		out.println(line);
		
		for (Argument<?> argument : arguments) {
			out.printf("\t%s (%s): %s%n", argument.getName(), argument.getType(), argument.getDescription());
		}
	}
}
