/*
 * Combines Predicate with Serializable so that lambdas assigned to it are serializable.
 */
package com.welnera.hyperion.util;

import java.io.Serializable;
import java.util.function.Predicate;

public interface SerializablePredicate<T>
		extends Predicate<T>, Serializable {
}
