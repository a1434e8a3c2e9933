package de.bramezo.validation.objects;

/**
 * Stand-in for the maker's validation library: a value beside its committed value.
 */
public interface ValidateableObject
{
	/** Commits the current value. */
	public void apply();

	/** Puts the committed value back. */
	public void reset();

	/** Returns whether the current value differs from the committed one. */
	public boolean isChanged();
}
