package com.welnera.hyperion.reflection;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * A property of an owning class, backed by a {@link Field}
 *
 * @param <T> - the owning class
 */
public interface Property<T> extends Serializable {
  /**
   * Returns the owning class of this property
   *
   * @return - the owning class
   */
  Class<T> owningClass();

  /**
   * Returns the getter method for this property, if it exists
   *
   * @return the getter method
   */
  Method getter();

  /**
   * Returns the setter method for this property, if it exists
   *
   * @return the setter method
   */
  Method setter();

  /**
   * Returns the actual {@link Field} on this property
   *
   * @return the field
   */
  Field field();

  /**
   * Return the full name of the property
   *
   * @return the name
   */
  String name();

  /**
   * Sets the property value through this object, using the setter method if it exists, or
   * {@link Field#set(Object, Object) setting} the field directly
   * @param object - the owning object
   * @param value - the new value
   */
  void set(T object, Object value);

  /**
   * Gets the property value through this object, using the getter method if it exists, or
   * reading the field directly
   * @param object - the owning object
   * @return the property value
   */
  Object get(T object);
}
