/*
 * Shows a user in lists by its username value, and a main method renders two sample users with it.
 */
package de.bramezo.authentication.ui;

import de.bramezo.authentication.User;
import de.bramezo.gui.ModifiableList;
import de.bramezo.gui.renderer.AbstractMultiRenderer;

import javax.swing.JFrame;

public class UserRenderer extends AbstractMultiRenderer<User>
{
	@Override
	public String toString(User object)
	{
		return (String) object.getUsername().getValue();
	}

	/**
	 * Standalone demo that shows two sample users in a list with this renderer.
	 */
	public static void main(String[] args)
	{
		JFrame f = new JFrame();
		ModifiableList<User> list = new ModifiableList<User>();
		User user = new User();
		user.getUsername().setValue("XXX");
		list.addItem(user);
		user = new User();
		user.getUsername().setValue("YYY");
		list.addItem(user);
		list.setCellRenderer(new UserRenderer());
		f.getContentPane().add(list);
		// The demo frame is 600 by 400 pixels, and closing it exits the program.
		f.setSize(600, 400);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setVisible(true);
	}
}
