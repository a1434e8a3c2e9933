/*
 * Lets an administrator list, add, edit and remove users, queuing each touched user in
 * modifiedUsers until save or cancel. activate loads the users once for admins, and the list's
 * ADD, REMOVE and EDIT actions open a UserPanel dialog. On confirm, a new password from the dialog
 * is encrypted into the user and its plain characters are overwritten. save stores the queue and
 * the session's context in one transaction.
 */
package de.bramezo.authentication.ui;

import de.bramezo.authentication.SessionManager;
import de.bramezo.authentication.User;
import de.bramezo.authentication.rcp.service.RCPSessionManager;
import de.bramezo.gui.PartitionedPanel;
import de.bramezo.log.Log;
import de.bramezo.opa.EntityManager;
import de.bramezo.opa.PersistenceException;
import de.bramezo.replication.Utilities;
import de.bramezo.trizia.ui.configuration.AbstractConfigurationPage;
import de.bramezo.validation.ValidationUtilities;
import de.bramezo.validation.objects.VList;
import de.bramezo.validation.ui.VModifiableList;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class UserConfigurationPage extends AbstractConfigurationPage
{
	private static final Log LOG = Log.getLogger(UserConfigurationPage.class);

	/**
	 * May hold a user more than once; each entry is applied and stored on save.
	 */
	private List<User> modifiedUsers = new ArrayList<User>();
	private VModifiableList<User> users;

	public void save()
	{
		if (users != null)
		{
			EntityManager em = EntityManager.getDefaultEntityManager();
			try
			{
				em.startTransaction();
				for (int i = 0; i < modifiedUsers.size(); i++)
				{
					ValidationUtilities.applyValidateableObjects(modifiedUsers.get(i));
					em.store(modifiedUsers.get(i), Integer.MAX_VALUE);
				}
				// Uses the session's context, which is also the context given to new users.
				Utilities.markAndStore(SessionManager.getInstance().getContext());
				em.closeTransaction();
				// Cleared only after the commit, so a failed save keeps the queue for another
				// attempt.
				modifiedUsers.clear();
			}
			catch (Exception ex)
			{
				LOG.error("", ex);
				try
				{
					em.rollbackTransaction();
				}
				catch (PersistenceException e)
				{
					LOG.error("", e);
				}
			}
		}
	}

	public void activate()
	{
		if (users == null && SessionManager.isAccessAllowed(Constants.ADMIN_PERMISSION))
		{
			createViews();
			EntityManager em = EntityManager.getDefaultEntityManager();
			try
			{
				em.startTransaction();
				// Loads every user without an order argument; deleted users are then filtered out.
				List<User> list = em.getByConditionAsList(User.class, "", Integer.MAX_VALUE);
				de.bramezo.util.Utilities.filterDeleted(list);
				VList<User> vlist = new VList<User>();
				vlist.setValue(list);
				users.setValidateableObject(vlist);
				em.closeTransaction();
			}
			catch (Exception ex)
			{
				LOG.error("", ex);
				try
				{
					em.rollbackTransaction();
				}
				catch (PersistenceException e)
				{
					LOG.error("", e);
				}
			}

			users.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					if ("ADD".equals(e.getActionCommand()))
					{
						addNewUser();
					}
					else if ("REMOVE".equals(e.getActionCommand()))
					{
						removeUser();
					}
					else if ("EDIT".equals(e.getActionCommand()))
					{
						editUser();
					}
				}
			});
		}
	}

	@Override
	public void cancel()
	{
		if (users != null)
		{
			super.cancel();
			for (int i = 0; i < modifiedUsers.size(); i++)
			{
				ValidationUtilities.resetValidateableObjects(modifiedUsers.get(i));
			}
			// Resets listed users too, such as one whose edit dialog was cancelled after typing.
			for (int i = 0; i < users.getValidateableObject().size(); i++)
			{
				ValidationUtilities.resetValidateableObjects(users.getValidateableObject().get(i));
			}
			modifiedUsers.clear();
		}
	}

	/**
	 * Edits the user currently selected in the list <code>users</code>
	 */
	protected void editUser()
	{
		User user = users.getSelectedItem();
		UserPanel up = new UserPanel(user);
		int ret = up.showDialog(this);
		if (ret == JOptionPane.OK_OPTION)
		{
			modifiedUsers.add(user);
			// Null unless both password fields match with at least six characters, so leaving them
			// empty keeps the old password.
			char[] p = up.getChangedPassword();
			if (p != null)
			{
				user.setPassword(RCPSessionManager.cryptPassword(user, p));
				// Overwrites the returned characters once they have been encrypted, so the plain
				// text does not stay in this array.
				for (int i = 0; i < p.length; i++)
					p[i] = '_';
			}
		}
	}

	protected void removeUser()
	{
		User user = users.getSelectedItem();
		// Removal only sets the deleted flag and queues the user; the flag is stored on the next
		// save.
		user.setDeleted(true);
		modifiedUsers.add(user);
		users.getValidateableObject().remove(user);
	}

	protected void addNewUser()
	{
		User user = new User();
		UserPanel up = new UserPanel(user);
		int ret = up.showDialog(this);
		if (ret == JOptionPane.OK_OPTION)
		{
			modifiedUsers.add(user);
			// Unlike a new role, the context is set after the dialog, since UserPanel does not
			// read it.
			user.setContext(SessionManager.getInstance().getContext());
			char[] p = up.getChangedPassword();
			// A new user whose password fields are empty or differ is still added, with no
			// password set here.
			if (p != null)
			{
				user.setPassword(RCPSessionManager.cryptPassword(user, p));
				for (int i = 0; i < p.length; i++)
					p[i] = '_';
			}
			users.getValidateableObject().add(user);
		}
	}

	private void createViews()
	{
		setLayout(new GridLayout(1, 1));
		PartitionedPanel panel = new PartitionedPanel(2);
		add(panel);
		users = new VModifiableList<User>();
		users.setCellRenderer(new UserRenderer());
		panel.add(users, 1,2,1,1.0,1.0);
	}

	public String getHelpTitle()
	{
		return Localize.getString("UserConfiguration.helptitle.text");
	}
}
