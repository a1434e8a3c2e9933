/*
 * Builds the edit form for one user: name fields bound to the user's values, two password fields
 * with a live warning, and a list bound to the user's roles. The panel itself handles the role
 * list's ADD and REMOVE actions, changing the user's role list directly. The caller reads
 * getChangedPassword after the dialog closes to decide whether to set a new password.
 */
package de.bramezo.authentication.ui;

import de.bramezo.authentication.AuthUtilities;
import de.bramezo.authentication.Role;
import de.bramezo.authentication.User;
import de.bramezo.gui.PartitionedPanel;
import de.bramezo.gui.selection.DefaultSelectionModel;
import de.bramezo.gui.selection.SelectionDialog;
import de.bramezo.log.Log;
import de.bramezo.trizia.ui.Workbench;
import de.bramezo.uiapplication.ValidationComponentCreator;
import de.bramezo.validation.ui.VModifiableList;
import de.bramezo.validation.ui.VTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.UIManager;

public class UserPanel extends PartitionedPanel implements ActionListener
{
	private static final Log LOG = Log.getLogger(UserPanel.class);

	private JPasswordField password1;
	private JPasswordField password2;
	/**
	 * Holds a single space when no warning is shown, so its row keeps its height.
	 */
	private JLabel warning;
	private VModifiableList<Role> roles;

	public UserPanel(User user)
	{
		super(4);

		addSeparator(Localize.getString("UserPanel.text"));

		ValidationComponentCreator cc = new ValidationComponentCreator();

		JLabel label = new JLabel(Localize.getString("user.username.text"));
		this.add(label);
		VTextField tf = cc.createVTextField(15);
		this.add(tf);
		tf.setValidateableObject(user.getUsername());

		this.breakRow();
		label = new JLabel(Localize.getString("user.firstname.text"));
		this.add(label);
		tf = cc.createVTextField(15);
		this.add(tf);
		tf.setValidateableObject(user.getFirstname());

		label = new JLabel(Localize.getString("user.lastname.text"));
		this.add(label);
		tf = cc.createVTextField(15);
		this.add(tf);
		tf.setValidateableObject(user.getLastname());

		this.breakRow();
		addSeparator(Localize.getString("user.password.text"));

		label = new JLabel(Localize.getString("user.password1.text"));
		this.add(label);
		password1 = new JPasswordField(15);
		this.add(password1);
		password1.addKeyListener(new PasswordListener());

		label = new JLabel(Localize.getString("user.password2.text"));
		this.add(label);
		password2 = new JPasswordField(15);
		this.add(password2);
		password2.addKeyListener(new PasswordListener());

		warning = new JLabel(" ");
		warning.setFont(UIManager.getFont("Label.font").deriveFont(Font.BOLD));
		warning.setForeground(Color.RED);
		add(warning, 0,4,1);


		addSeparator(Localize.getString("assignedRoles.text"));
		label = new JLabel(Localize.getString("roles.text"));
		this.add(label);
		roles = new VModifiableList<Role>();
		roles.addActionListener(this);
		roles.setCellRenderer(new RoleRenderer());
		roles.setValidateableObject(user.getRoles());
		// Editing a role in place is not offered; roles are only added or removed here.
		roles.setEditButtonVisible(false);
		this.add(roles, 2,3,1);
		// A JOptionPane dialog is not resizable by default; once this panel is resized inside it,
		// the dialog is made resizable.
		this.addComponentListener(new ComponentAdapter()
		{
			@Override
			public void componentResized(ComponentEvent e)
			{
				super.componentResized(e);
				JDialog dlg = (JDialog) getTopLevelAncestor();
				if(!dlg.isResizable())
				{
					dlg.setResizable(true);
				}
			}
		});
	}

	@Override
	public Dimension getPreferredSize()
	{
		Dimension dim = super.getPreferredSize();
		// Adds 20 pixels each way, e.g. 400x300 becomes 420x320.
		dim.width += 20;
		dim.height += 20;
		return dim;
	}

	class PasswordListener extends KeyAdapter
	{
		@Override
		public void keyReleased(KeyEvent e)
		{
			super.keyReleased(e);
			// The warning shows whenever the fields are not an acceptable new password, including
			// while both are still empty.
			if(getChangedPassword() == null)
			{
				warning.setText(Localize.getString("password.invalid.text"));
			}
			else
			{
				warning.setText(" ");
			}
		}
	}

	public char[] getChangedPassword()
	{
		// Needs both fields equal and at least six characters: "secret"/"secret" returns the
		// characters, while "abc"/"abc" and "secret1"/"secret2" return null.
		if (Arrays.equals(password1.getPassword(), password2.getPassword()) && password1.getPassword().length >= 6) return password1.getPassword();
		return null;
	}

	public int showDialog(Component parent)
	{
		JPanel panel = new JPanel();
		panel.setLayout(new GridLayout(1, 1));
		// Wrapped in a one-cell GridLayout panel so this form fills the dialog's message area.
		panel.add(this);
		return JOptionPane.showConfirmDialog(parent, panel, Localize.getString("UserPanel.title.text"),
		                JOptionPane.OK_CANCEL_OPTION);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == roles)
		{
			if(e.getActionCommand().equals("ADD"))
			{
				DefaultSelectionModel<Role> model = new DefaultSelectionModel<Role>(Localize.getString("role.text"), Role.class);
				// All roles are offered; the dialog's row indices are read after setVisible
				// returns and index into this same list.
				List<Role> roleList = AuthUtilities.getInstance().getRoles();
				model.setData(roleList);
				
				SelectionDialog<Role> dlg = new SelectionDialog<Role>(Workbench.getActiveWindow(), model);
				dlg.setCellRenderer(Role.class, new RoleRenderer());
				dlg.pack();
				dlg.setVisible(true);
				
				int[] indizes = dlg.getSelectedRows();
				for(int i = 0; i < indizes.length; i++)
				{
					Role role = roleList.get(indizes[i]);
					// Roles already assigned are skipped, e.g. selecting rows 0 and 2 when row 0's
					// role is assigned adds only row 2's role.
					if(!roles.getValidateableObject().contains(role))
					{
						roles.getValidateableObject().add(role);
					}
				}
			} 
			else if(e.getActionCommand().equals("REMOVE"))
			{
				// Removes every selected role from the user's list.
				List<Role> items = roles.getSelectedValuesList();
				for(int i = 0; i < items.size(); i++)
				{
					roles.getValidateableObject().remove(items.get(i));
				}
			}
		}

	}

}
