package de.bramezo.replication;

import de.bramezo.opa.EntityManager;

/**
 * Stand-in for the maker's replication library.
 */
public class Utilities
{
	/**
	 * Stores <code>object</code> through the default EntityManager.
	 */
	public static void markAndStore(Object object)
	{
		EntityManager.getDefaultEntityManager().store(object, Integer.MAX_VALUE);
	}
}
