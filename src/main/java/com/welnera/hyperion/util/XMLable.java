/*
 * Contract for types that supply their own string form through toXmlValue.
 */
package com.welnera.hyperion.util;

public interface XMLable {
    String toXmlValue();
}
