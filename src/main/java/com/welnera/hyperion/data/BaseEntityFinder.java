package com.welnera.hyperion.data;

import java.io.Serializable;

/**
 * Retrieves entities by their IDs.
 */
public interface BaseEntityFinder {


    /**
     *  method to find an entity by its ID
     * @param cls - the class of the expected return value
     * @param id - a {@link Serializable} attribute that should identify a single entity
     * @return - the matching entity
     * @param <T> - generic type derived from cls parameter
     */
    <T extends DomainObject> T getEntity(Class<T> cls, Serializable id);
}
