package de.bramezo.opa;

/**
 * Stand-in for the persistence library's checked exception.
 */
public class PersistenceException extends Exception
{
	public PersistenceException(String message)
	{
		super(message);
	}
}
