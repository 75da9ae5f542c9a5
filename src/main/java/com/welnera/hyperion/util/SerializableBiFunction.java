/*
 * Combines BiFunction with Serializable so that lambdas assigned to it are serializable.
 */
package com.welnera.hyperion.util;

import java.io.Serializable;
import java.util.function.BiFunction;

public interface SerializableBiFunction<T,U,R> extends BiFunction<T, U, R>, Serializable {
}
