package de.bramezo.validation.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's validation library: a list beside its committed content.
 */
public class VList<T> extends ArrayList<T> implements ValidateableObject
{
	private List<T> committed = new ArrayList<T>();

	/**
	 * Replaces the content with that of <code>value</code>.
	 */
	public void setValue(List<T> value)
	{
		clear();
		addAll(value);
	}

	public void apply()
	{
		committed = new ArrayList<T>(this);
	}

	public void reset()
	{
		setValue(committed);
	}

	public boolean isChanged()
	{
		return !equals(committed);
	}
}
