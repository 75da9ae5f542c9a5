package com.welnera.hyperion.data;

import java.io.Serializable;

/**
 * Interface for objects that can be persisted.
 */
public interface DomainObject extends Serializable {
	/**
	 * Returns the ID of the domain object
	 */
	Serializable getDomainObjectId();

	/**
	 * Indicates whether or not this domain object has been persisted already
	 */
	boolean isSaved();

	Class<?> getPersistedClass();
}
