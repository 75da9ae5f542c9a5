package com.welnera.hyperion.data;

/**
 * Determines how null values are placed during sorting
 */
public enum NullPrecedence {
	/**
	 * No specific placement of null values during sorting
	 */
	NONE,
	/**
	 * Put null values first (during ascending sort, otherwise last)
	 */
	FIRST,
	/**
	 * Put null values last (during ascending sort, otherwise first)
	 */
	LAST
}
