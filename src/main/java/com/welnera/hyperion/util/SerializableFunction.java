/*
 * Combines Function with Serializable so that lambdas assigned to it are serializable.
 */
package com.welnera.hyperion.util;

import java.io.Serializable;
import java.util.function.Function;

public interface SerializableFunction<F, T> extends Function<F, T>, Serializable {
}
