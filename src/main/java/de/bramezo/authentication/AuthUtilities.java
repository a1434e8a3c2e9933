package de.bramezo.authentication;

import de.bramezo.opa.EntityManager;
import de.bramezo.util.Utilities;

import java.util.Iterator;
import java.util.List;

/**
 * Reads the stored permissions and roles.
 */
public class AuthUtilities
{
	private static final AuthUtilities INSTANCE = new AuthUtilities();

	public static AuthUtilities getInstance()
	{
		return INSTANCE;
	}

	/**
	 * All stored permissions.
	 */
	public List<Permission> getPermissions()
	{
		// Each call asks the entity manager anew, so the list reflects what is stored now.
		return EntityManager.getDefaultEntityManager().getByConditionAsList(Permission.class, "", Integer.MAX_VALUE);
	}

	/**
	 * The stored permissions of the context with id <code>contextId</code>, in a new list.
	 */
	public List<Permission> getPermissions(int contextId)
	{
		// Filters the fetched list in place, so a permission whose context is null makes this
		// throw NullPointerException.
		List<Permission> list = getPermissions();
		for (Iterator<Permission> it = list.iterator(); it.hasNext();)
		{
			if (it.next().getContext().getId() != contextId)
			{
				it.remove();
			}
		}
		return list;
	}

	/**
	 * The stored roles that are not deleted.
	 */
	public List<Role> getRoles()
	{
		List<Role> list = EntityManager.getDefaultEntityManager().getByConditionAsList(Role.class, "", Integer.MAX_VALUE);
		// Deleted roles stay stored and are only left out of this list.
		Utilities.filterDeleted(list);
		return list;
	}
}
