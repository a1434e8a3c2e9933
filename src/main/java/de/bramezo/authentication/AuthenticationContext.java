package de.bramezo.authentication;

/**
 * The realm that users, roles and permissions belong to.
 */
public class AuthenticationContext
{
	/**
	 * No equals is defined, so list lookups such as contains match only this very instance, while
	 * getPermissions(int) compares ids.
	 */
	private int id;

	public AuthenticationContext(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
