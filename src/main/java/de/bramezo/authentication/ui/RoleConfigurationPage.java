/*
 * Lets an administrator list, add, edit and remove roles, keeping every change in memory until
 * save or cancel. activate loads the roles once, and the list's ADD, REMOVE and EDIT actions route
 * to methods that open a RolePanel dialog and queue the touched role in modifiedRoles. save writes
 * the queued roles, any changed permissions and the current user's context in one transaction;
 * cancel resets pending edits instead. Both do nothing before the view exists.
 */
package de.bramezo.authentication.ui;

import de.bramezo.authentication.AuthUtilities;
import de.bramezo.authentication.Permission;
import de.bramezo.authentication.Role;
import de.bramezo.authentication.SessionManager;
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

public class RoleConfigurationPage extends AbstractConfigurationPage
{
	private static final Log LOG = Log.getLogger(RoleConfigurationPage.class);

	/**
	 * Roles changed since the last save or cancel; the same role can appear more than once, for
	 * example after two edits, and each entry is applied and stored.
	 */
	private List<Role> modifiedRoles = new ArrayList<Role>();
	private VModifiableList<Role> roles;

	public void save()
	{
		if (roles != null)
		{
			EntityManager em = EntityManager.getDefaultEntityManager();
			try
			{
				em.startTransaction();
				for (int i = 0; i < modifiedRoles.size(); i++)
				{
					// Pending edits are applied before storing, so the stored role carries the new
					// values.
					ValidationUtilities.applyValidateableObjects(modifiedRoles.get(i));
					em.store(modifiedRoles.get(i), Integer.MAX_VALUE);
				}
				List<Permission> perms = AuthUtilities.getInstance().getPermissions();
				for (Permission perm : perms)
				{
					if (ValidationUtilities.isChanged(perm.getValidateableObjects()))
					{
						em.store(perm, Integer.MAX_VALUE);
						ValidationUtilities.applyValidateableObjects(perm);
					}
				}
				// Passes the current user's context to markAndStore inside the same transaction,
				// after the roles and permissions.
				Utilities.markAndStore(SessionManager.getInstance().getUser().getContext());
				em.closeTransaction();
				// Cleared only after the commit; on failure the queue is kept, so a later save
				// stores the same roles again.
				modifiedRoles.clear();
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
		// Runs once, and only for users with the admin permission; otherwise the page stays empty
		// and save and cancel have nothing to do.
		if (roles == null && SessionManager.isAccessAllowed(Constants.ADMIN_PERMISSION))
		{
			createViews();
			EntityManager em = EntityManager.getDefaultEntityManager();
			try
			{
				em.startTransaction();
				// Loads every role ordered by name; deleted roles are then dropped from the list
				// before it is shown.
				List<Role> list = em.getByConditionAsList(Role.class, "", "name", Integer.MAX_VALUE, Integer.MAX_VALUE);
				de.bramezo.util.Utilities.filterDeleted(list);
				VList<Role> vlist = new VList<Role>();
				vlist.setValue(list);
				roles.setValidateableObject(vlist);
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

			// Dispatches the list's buttons by their action command strings.
			roles.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					if ("ADD".equals(e.getActionCommand()))
					{
						addNewRole();
					}
					else if ("REMOVE".equals(e.getActionCommand()))
					{
						removeRole();
					}
					else if ("EDIT".equals(e.getActionCommand()))
					{
						editRole();
					}
				}
			});
		}
	}

	@Override
	public void cancel()
	{
		if (roles != null)
		{
			super.cancel();
			for (int i = 0; i < modifiedRoles.size(); i++)
			{
				ValidationUtilities.resetValidateableObjects(modifiedRoles.get(i));
			}
			// Listed roles are reset as well, which covers a role whose fields were touched
			// without being queued, such as one whose edit dialog was cancelled.
			for (int i = 0; i < roles.getValidateableObject().size(); i++)
			{
				ValidationUtilities.resetValidateableObjects(roles.getValidateableObject().get(i));
			}
			List<Permission> perms = AuthUtilities.getInstance().getPermissions();
			for (int i = 0; i < perms.size(); i++)
			{
				ValidationUtilities.resetValidateableObjects(perms.get(i));
			}
			modifiedRoles.clear();
		}
	}

	/**
	 * Edits the role currently selected in the list <code>roles</code>
	 */
	protected void editRole()
	{
		Role role = roles.getSelectedItem();
		RolePanel rp = new RolePanel(role);
		int ret = rp.showDialog(this);
		// Only a confirmed dialog queues the role for saving.
		if (ret == JOptionPane.OK_OPTION)
		{
			modifiedRoles.add(role);
		}

	}

	protected void removeRole()
	{
		Role role = roles.getSelectedItem();
		// Deletion is only a flag: the role is queued and leaves the list now, and the flag
		// reaches storage on the next save.
		role.setDeleted(true);
		modifiedRoles.add(role);
		roles.getValidateableObject().remove(role);
	}

	protected void addNewRole()
	{
		Role role = new Role();
		// The context must be set before the dialog is built, since RolePanel loads the offered
		// permissions from the role's context.
		role.setContext(SessionManager.getInstance().getUser().getContext());
		RolePanel rp = new RolePanel(role);
		int ret = rp.showDialog(this);
		// On cancel the new role is dropped; it is neither queued nor listed.
		if (ret == JOptionPane.OK_OPTION)
		{
			modifiedRoles.add(role);
			roles.getValidateableObject().add(role);
		}
	}

	private void createViews()
	{
		setLayout(new GridLayout(1, 1));
		PartitionedPanel panel = new PartitionedPanel(2);
		add(panel);
		roles = new VModifiableList<Role>();
		roles.setCellRenderer(new RoleRenderer());
		panel.add(roles, 1,2,1,1.0,1.0);
	}

	public String getHelpTitle()
	{
		return Localize.getString("RoleConfiguration.helptitle.text");
	}
}
