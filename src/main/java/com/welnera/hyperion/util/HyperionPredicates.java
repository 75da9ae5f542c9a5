/*
 * Factory for serializable predicates that test the runtime class of an object, not its declared
 * type.
 */
package com.welnera.hyperion.util;

import java.lang.annotation.Annotation;

public final class HyperionPredicates {
	private HyperionPredicates() {

	}

	public static <T> SerializablePredicate<T> isAnnotated(
			Class<? extends Annotation> annotation) {
		return new SerializablePredicate<T>() {
			/**
			 * Generated serial id
			 */
			private static final long serialVersionUID = 1L;

			@Override
			public boolean test(T object) {
				// A null object throws a NullPointerException at getClass().
				return object.getClass().isAnnotationPresent(annotation);
			}

		};
	}
}
