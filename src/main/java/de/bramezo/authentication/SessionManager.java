package de.bramezo.authentication;

/**
 * Holds the user logged in to this session.
 */
public class SessionManager
{
	private static final SessionManager INSTANCE = new SessionManager();

	private User user;

	public static SessionManager getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Returns whether the session's user has a role with a permission of the given type.
	 */
	public static boolean isAccessAllowed(String type)
	{
		// With no user logged in, every type is denied.
		User user = INSTANCE.getUser();
		if (user != null)
		{
			// Each role loads all permissions again, so the cost grows with roles times stored
			// permissions.
			for (Role role : user.getRoles())
			{
				if (role.hasPermission(type))
				{
					return true;
				}
			}
		}
		return false;
	}

	public User getUser()
	{
		return user;
	}

	/**
	 * Logs <code>user</code> in.
	 */
	public void setUser(User user)
	{
		this.user = user;
	}

	/**
	 * The context of the session's user.
	 */
	public AuthenticationContext getContext()
	{
		// Throws NullPointerException when no user is logged in, whereas isAccessAllowed returns
		// false then.
		return user.getContext();
	}
}
