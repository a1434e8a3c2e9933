/*
 * Holds one permission of an authentication context: a type, a display name and the VList of roles
 * that grant it. Role.addPermission and Role.removePermission edit that list, and
 * Role.hasPermission scans it across all stored permissions.
 */
package de.bramezo.authentication;

import de.bramezo.validation.Validateable;
import de.bramezo.validation.objects.ValidateableObject;
import de.bramezo.validation.objects.VList;

/**
 * A permission of a context; its role list holds the roles that grant it.
 */
public class Permission implements Validateable
{
	private AuthenticationContext context;
	private String type;
	private String name;
	/**
	 * getRoles hands out this same object, so callers edit the permission's role list directly;
	 * each new Permission starts with an empty one.
	 */
	private VList<Role> roles = new VList<Role>();

	public Permission(AuthenticationContext context, String type, String name)
	{
		this.context = context;
		this.type = type;
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public String getType()
	{
		return type;
	}

	public AuthenticationContext getContext()
	{
		return context;
	}

	public VList<Role> getRoles()
	{
		return roles;
	}

	/**
	 * Only the role list goes to validation; context, type and name are plain fields.
	 */
	public ValidateableObject[] getValidateableObjects()
	{
		return new ValidateableObject[] { roles };
	}
}
