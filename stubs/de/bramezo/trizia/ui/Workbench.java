package de.bramezo.trizia.ui;

import de.bramezo.authentication.AuthenticationContext;
import de.bramezo.authentication.Constants;
import de.bramezo.authentication.Permission;
import de.bramezo.authentication.Role;
import de.bramezo.authentication.SessionManager;
import de.bramezo.authentication.User;
import de.bramezo.authentication.ui.AuthenticationContextConfigurationPage;
import de.bramezo.authentication.ui.RoleConfigurationPage;
import de.bramezo.authentication.ui.UserConfigurationPage;
import de.bramezo.opa.EntityManager;
import de.bramezo.trizia.ui.configuration.AbstractConfigurationPage;
import de.bramezo.validation.Validateable;
import de.bramezo.validation.ValidationUtilities;

import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

/**
 * Stand-in for the host workbench: stores sample permissions, an admin role and an admin user as if
 * loaded from a database, logs the admin in and shows the plug-in's configuration pages in tabs.
 */
public class Workbench
{
	/**
	 * The focused window, or null.
	 */
	public static Window getActiveWindow()
	{
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
	}

	public static void main(String[] args)
	{
		EntityManager em = EntityManager.getDefaultEntityManager();
		AuthenticationContext context = new AuthenticationContext(1);
		em.store(context, 1);
		Role admin = new Role();
		admin.getName().setValue("Administrator");
		admin.setContext(context);
		Permission[] perms = { new Permission(context, "WRITE", "Write documents"),
		                new Permission(context, Constants.ADMIN_PERMISSION, "Administration"),
		                new Permission(context, "READ", "Read documents") };
		admin.addPermission(perms[1]);
		User user = new User();
		user.getUsername().setValue("admin");
		user.getRoles().add(admin);
		user.setContext(context);
		for (Validateable entity : new Validateable[] { perms[0], perms[1], perms[2], admin, user })
		{
			ValidationUtilities.applyValidateableObjects(entity);
			em.store(entity, Integer.MAX_VALUE);
		}
		SessionManager.getInstance().setUser(user);

		AbstractConfigurationPage[] pages = { new AuthenticationContextConfigurationPage(), new RoleConfigurationPage(),
		                new UserConfigurationPage() };
		JTabbedPane tabs = new JTabbedPane();
		for (AbstractConfigurationPage page : pages)
		{
			page.activate();
			tabs.addTab(page.getHelpTitle(), page);
		}
		int ret = JOptionPane.showConfirmDialog(null, tabs, "Configuration", JOptionPane.OK_CANCEL_OPTION,
		                JOptionPane.PLAIN_MESSAGE);
		for (AbstractConfigurationPage page : pages)
		{
			if (ret == JOptionPane.OK_OPTION)
			{
				page.save();
			}
			else
			{
				page.cancel();
			}
		}
	}
}
