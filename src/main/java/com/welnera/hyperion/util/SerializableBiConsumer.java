/*
 * Combines BiConsumer with Serializable so that lambdas assigned to it are serializable.
 */
package com.welnera.hyperion.util;

import java.io.Serializable;
import java.util.function.BiConsumer;

@FunctionalInterface
public interface SerializableBiConsumer<T,U> extends BiConsumer<T, U>, Serializable {
}
