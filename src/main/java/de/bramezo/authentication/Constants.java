package de.bramezo.authentication;

/**
 * Constants shared by the authentication plug-ins.
 */
public interface Constants
{
	/** The type of the permission that allows administration. */
	public String ADMIN_PERMISSION = "ADMIN";
}
