package de.bramezo.opa;

import de.bramezo.validation.objects.VString;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;

/**
 * Stand-in for the maker's persistence library: keeps the stored objects in memory, by reference.
 * Only the empty condition, all objects of a class, is known.
 */
public class EntityManager
{
	private static final EntityManager DEFAULT = new EntityManager();

	private List<Object> objects = new ArrayList<Object>();
	private Deque<Integer> starts = new ArrayDeque<Integer>();

	public static EntityManager getDefaultEntityManager()
	{
		return DEFAULT;
	}

	public void startTransaction()
	{
		starts.push(objects.size());
	}

	public void closeTransaction()
	{
		starts.pop();
	}

	/**
	 * Forgets the objects stored since the transaction started.
	 */
	public void rollbackTransaction() throws PersistenceException
	{
		if (starts.isEmpty())
		{
			throw new PersistenceException("No transaction is open");
		}
		objects.subList(starts.pop(), objects.size()).clear();
	}

	/**
	 * Keeps <code>object</code>, once.
	 */
	public void store(Object object, int depth)
	{
		if (!objects.contains(object))
		{
			objects.add(object);
		}
	}

	/**
	 * The stored objects of class <code>cls</code>, in a new list.
	 */
	public <T> List<T> getByConditionAsList(Class<T> cls, String condition, int depth)
	{
		List<T> list = new ArrayList<T>();
		for (Object object : objects)
		{
			if (cls.isInstance(object))
			{
				list.add(cls.cast(object));
			}
		}
		return list;
	}

	/**
	 * The first <code>max</code> stored objects of class <code>cls</code>, sorted by the value of the
	 * property <code>order</code>.
	 */
	public <T> List<T> getByConditionAsList(Class<T> cls, String condition, final String order, int depth, int max)
	{
		List<T> list = getByConditionAsList(cls, condition, depth);
		Collections.sort(list, new Comparator<T>()
		{
			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public int compare(T o1, T o2)
			{
				Comparable v1 = property(o1, order);
				Comparable v2 = property(o2, order);
				return v1 == null || v2 == null ? (v1 == null ? 1 : 0) - (v2 == null ? 1 : 0) : v1.compareTo(v2);
			}
		});
		return list.size() > max ? new ArrayList<T>(list.subList(0, max)) : list;
	}

	private static Comparable<?> property(Object object, String name)
	{
		try
		{
			Object value = object.getClass().getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1)).invoke(object);
			return (Comparable<?>) (value instanceof VString ? ((VString) value).getValue() : value);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException(e);
		}
	}
}
