/*
 * Holds a user: three VString name fields and a VList of roles, which are handed to validation,
 * plus a password hash, a context and a deleted flag kept as plain fields. SessionManager keeps
 * the logged-in User and grants access through the permissions of its roles.
 */
package de.bramezo.authentication;

import de.bramezo.validation.Validateable;
import de.bramezo.validation.objects.ValidateableObject;
import de.bramezo.validation.objects.VList;
import de.bramezo.validation.objects.VString;

/**
 * A user with names, a password hash and the roles assigned to it.
 */
public class User implements Validateable
{
	private VString username = new VString();
	private VString firstname = new VString();
	private VString lastname = new VString();
	private VList<Role> roles = new VList<Role>();
	/**
	 * cryptPassword salts the hash with the username, so after a rename the stored hash no longer
	 * equals one made from the new name and the same password.
	 */
	private String password;
	private AuthenticationContext context;
	/**
	 * The user page tests expect a removed user to be kept in storage with this flag set after
	 * save.
	 */
	private boolean deleted;

	public VString getUsername()
	{
		return username;
	}

	public VString getFirstname()
	{
		return firstname;
	}

	public VString getLastname()
	{
		return lastname;
	}

	public VList<Role> getRoles()
	{
		return roles;
	}

	/**
	 * The password hash, as made by RCPSessionManager.cryptPassword.
	 */
	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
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
	 * Password, context and the deleted flag are left out, so validation never sees them.
	 */
	public ValidateableObject[] getValidateableObjects()
	{
		return new ValidateableObject[] { username, firstname, lastname, roles };
	}
}
