/*
 * Combines Consumer with Serializable so that lambdas assigned to it are serializable.
 */
package com.welnera.hyperion.util;

import java.io.Serializable;
import java.util.function.Consumer;

public interface SerializableConsumer<T> extends Consumer<T>, Serializable {

}
