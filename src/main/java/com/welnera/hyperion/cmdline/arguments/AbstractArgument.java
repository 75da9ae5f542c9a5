package com.welnera.hyperion.cmdline.arguments;

/**
 * Holds the name, type and description of an argument, so that subclasses only implement parse.
 */
public abstract class AbstractArgument<T> implements Argument<T> {
	private final String name;
	
	private final String type;
	
	private final String description;
	
	protected AbstractArgument(String name, String type, String description) {
		this.name = name;
		this.type = type;
		this.description = description;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public String getDescription() {
		return description;
	}
}
