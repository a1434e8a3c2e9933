package de.bramezo.util;

import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the maker's utility library.
 */
public class Utilities
{
	/**
	 * Removes from <code>list</code> the entries whose isDeleted() answers true.
	 */
	public static void filterDeleted(List<?> list)
	{
		try
		{
			for (Iterator<?> it = list.iterator(); it.hasNext();)
			{
				Object entry = it.next();
				if (Boolean.TRUE.equals(entry.getClass().getMethod("isDeleted").invoke(entry)))
				{
					it.remove();
				}
			}
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException(e);
		}
	}
}
