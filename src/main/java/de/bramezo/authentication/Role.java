package de.bramezo.authentication;

import de.bramezo.validation.Validateable;
import de.bramezo.validation.objects.ValidateableObject;
import de.bramezo.validation.objects.VString;

/**
 * A named role; the permissions it grants list it in their role lists.
 */
public class Role implements Validateable
{
	/**
	 * The name is the only part handed to validation; context and deleted are plain fields.
	 */
	private VString name = new VString();
	private AuthenticationContext context;
	private boolean deleted;

	public VString getName()
	{
		return name;
	}

	public AuthenticationContext getContext()
	{
		return context;
	}

	public void setContext(AuthenticationContext context)
	{
		this.context = context;
	}

	public boolean isDeleted()
	{
		return deleted;
	}

	public void setDeleted(boolean deleted)
	{
		this.deleted = deleted;
	}

	/**
	 * Enters this role once into the role list of <code>perm</code>.
	 */
	public void addPermission(Permission perm)
	{
		// Checked first, so a second call for the same permission leaves the list unchanged.
		if (!perm.getRoles().contains(this))
		{
			perm.getRoles().add(this);
		}
	}

	/**
	 * Takes this role out of the role list of <code>perm</code>.
	 */
	public void removePermission(Permission perm)
	{
		perm.getRoles().remove(this);
	}

	/**
	 * Returns whether some permission of the given type lists this role.
	 */
	public boolean hasPermission(String type)
	{
		// Loads every stored permission on each call and matches by type across all contexts, not
		// only this role's; a stored permission with a null type makes this throw.
		for (Permission perm : AuthUtilities.getInstance().getPermissions())
		{
			if (perm.getType().equals(type) && perm.getRoles().contains(this))
			{
				return true;
			}
		}
		return false;
	}

	public ValidateableObject[] getValidateableObjects()
	{
		return new ValidateableObject[] { name };
	}
}
