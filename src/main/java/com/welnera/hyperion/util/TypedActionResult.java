package com.welnera.hyperion.util;

/**
 * The outcome of an action: either ok with a value, or failed with a message saying why.
 */
public class TypedActionResult<T> {
	private final T value;
	
	private final String message;
	
	private TypedActionResult(T value, String message) {
		this.value = value;
		this.message = message;
	}
	
	public static <T> TypedActionResult<T> ok(T value) {
		return new TypedActionResult<>(value, null);
	}
	
	public static <T> TypedActionResult<T> fail(String message) {
		return new TypedActionResult<>(null, message);
	}
	
	public boolean isOk() {
		return message == null;
	}
	
	/**
	 * Null when the result is ok.
	 */
	public String getMessage() {
		return message;
	}
	
	/**
	 * Null when the result failed.
	 */
	public T getValue() {
		return value;
	}
}
