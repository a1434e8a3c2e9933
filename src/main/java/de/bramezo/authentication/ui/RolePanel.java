/*
 * Builds the edit form for one role: a name field bound to the role's name and one checkbox per
 * permission of the role's context, sorted by name. Each checkbox changes the role's permissions
 * as soon as it is clicked; showDialog wraps the form in an OK/Cancel dialog and returns the
 * button chosen.
 */
package de.bramezo.authentication.ui;

import de.bramezo.authentication.AuthUtilities;
import de.bramezo.authentication.AuthenticationContext;
import de.bramezo.authentication.Permission;
import de.bramezo.authentication.Role;
import de.bramezo.gui.PartitionedPanel;
import de.bramezo.log.Log;
import de.bramezo.uiapplication.ValidationComponentCreator;
import de.bramezo.validation.ui.VTextField;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class RolePanel extends PartitionedPanel
{
	private static final Log LOG = Log.getLogger(RolePanel.class);

	public RolePanel(final Role role)
	{
		super(4);
		addSeparator(Localize.getString("RolePanel.text"));

		ValidationComponentCreator cc = new ValidationComponentCreator();

		JLabel label = new JLabel(Localize.getString("role.name.text"));
		this.add(label);
		VTextField tf = cc.createVTextField(15);
		tf.setValidateableObject(role.getName());
		this.add(tf);

		addSeparator(Localize.getString("permissions.text"));

		JPanel permPanel = new JPanel();
		permPanel.setLayout(new GridLayout(0, 1));

		AuthenticationContext context = role.getContext();
		
		List<Permission> permissions = AuthUtilities.getInstance().getPermissions(context.getId());
		
		// Sorts the list in place by String.compareTo, so upper case sorts before lower case:
		// "Zeta" comes before "alpha".
		Collections.sort(permissions, new Comparator<Permission>()
		{
			@Override
			public int compare(Permission o1, Permission o2)
			{
				return o1.getName().compareTo(o2.getName());
			}
		});
		PermissionRenderer permRenderer = new PermissionRenderer();
		for (int i = 0; i < permissions.size(); i++)
		{
			final Permission perm = permissions.get(i);
			final JCheckBox cbox = new JCheckBox(permRenderer.toString(perm));
			// A click adds or removes the permission on the role object passed in, at once,
			// whichever button later closes the dialog.
			cbox.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					if (cbox.isSelected())
					{
						role.addPermission(perm);
					}
					else
					{
						role.removePermission(perm);
					}
				}
			});
			// setSelected fires no action event, so setting the initial state here does not call
			// addPermission or removePermission.
			cbox.setSelected(role.hasPermission(perm.getType()));
			permPanel.add(cbox);
		}
		JScrollPane spane = new JScrollPane(permPanel);
		this.add(spane, 0, 2, 1);
	}

	public int showDialog(Component parent)
	{
		// Returns OK_OPTION, CANCEL_OPTION, or CLOSED_OPTION when the window is closed.
		return JOptionPane.showConfirmDialog(parent, this, Localize.getString("RolePanel.title.text"),
		                JOptionPane.OK_CANCEL_OPTION);
	}
}
