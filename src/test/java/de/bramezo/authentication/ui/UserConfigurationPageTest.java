/*
 * Tests the user page through the UserPanel dialog: adding a user with names, password and a role,
 * the password warning, editing with cancel, and the UserRenderer demo. The helpers type, warned
 * and chooseRoles drive the dialog from inside an answer; chooseRoles starts a second answer
 * thread for the role SelectionDialog that opens from within the first dialog.
 */
package de.bramezo.authentication.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.bramezo.authentication.AuthenticationContext;
import de.bramezo.authentication.User;
import de.bramezo.authentication.rcp.service.RCPSessionManager;
import de.bramezo.gui.selection.SelectionDialog;
import de.bramezo.validation.ui.VTextField;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JTable;

import org.junit.Test;

public class UserConfigurationPageTest extends HostTest
{
	/**
	 * Created before storeAndLogIn runs, like the role page test's page.
	 */
	private UserConfigurationPage page = new UserConfigurationPage();

	/** A new user gets names, the session's context, the password's hash and the chosen role. */
	@Test
	public void addAndRemoveAreStored()
	{
		page.activate();
		answer(UserPanel.class, new Answer()
		{
			@Override
			public void answer(Window dialog)
			{
				List<VTextField> fields = all(dialog, VTextField.class);
				// Fields 0 to 2 take the username, first name and last name.
				fields.get(0).setText("bob");
				fields.get(1).setText("Bob");
				fields.get(2).setText("Baker");
				type(dialog, "secret1", "secret1");
				// Row 0 of the selection table is Readers, which chooseRoles checks, so bob gets
				// only Readers.
				chooseRoles(dialog, 0);
				click(dialog, "OK");
			}
		});
		click(page, "Add");
		// Index 0 is the admin user, since the result leaves only bob.
		all(page, JList.class).get(0).setSelectedIndex(0);
		click(page, "Remove");
		assertEquals(Arrays.asList("bob"), shown(page));
		page.save();
		assertTrue(user.isDeleted());
		assertTrue(em.getByConditionAsList(AuthenticationContext.class, "", 1).contains(context));
		// get(1): the admin's stored row comes first.
		User bob = em.getByConditionAsList(User.class, "", 1).get(1);
		assertEquals("Baker", bob.getLastname().getValue());
		assertSame(context, bob.getContext());
		// The stored value is cryptPassword's hash, salted with bob's username, not the typed
		// text.
		assertEquals(RCPSessionManager.cryptPassword(bob, "secret1".toCharArray()), bob.getPassword());
		assertEquals(Arrays.asList(readers), bob.getRoles());
		assertFalse(bob.getRoles().isChanged());
		UserConfigurationPage later = new UserConfigurationPage();
		later.activate();
		// The deleted admin is not listed by a fresh page.
		assertEquals(Arrays.asList("bob"), shown(later));
	}

	/** The warning follows the typing; passwords that differ leave the password unset. */
	@Test
	public void invalidPasswordsAreWarnedAndNotStored()
	{
		page.activate();
		answer(UserPanel.class, new Answer()
		{
			@Override
			public void answer(Window dialog)
			{
				// 'short' must warn while 'secret1' typed twice must not.
				type(dialog, "short", "short");
				assertTrue(warned(dialog));
				type(dialog, "secret1", "secret1");
				assertFalse(warned(dialog));
				// Two differing entries warn as well.
				type(dialog, "secret1", "secret2");
				assertTrue(warned(dialog));
				// OK is still accepted while the warning shows, and the user is added without a
				// password.
				click(dialog, "OK");
			}
		});
		click(page, "Add");
		page.save();
		// get(1) is the new user; its password stays null.
		assertNull(em.getByConditionAsList(User.class, "", 1).get(1).getPassword());
	}

	/** Chosen roles are added once, selected ones removed; no new password keeps the hash; cancel resets. */
	@Test
	public void cancelPutsBackNamesAndRoles()
	{
		page.activate();
		// Selects the admin user for Edit.
		all(page, JList.class).get(0).setSelectedIndex(0);
		answer(UserPanel.class, new Answer()
		{
			@Override
			public void answer(Window dialog)
			{
				all(dialog, VTextField.class).get(1).setText("Ada");
				// Choosing Readers and Administrator adds only Readers, because the user already
				// has Administrator; the dialog then lists Administrator, Readers.
				chooseRoles(dialog, 0, 1);
				assertEquals(Arrays.asList("Administrator", "Readers"), shown(dialog));
				// Index 0 is Administrator, so the user keeps only Readers.
				all(dialog, JList.class).get(0).setSelectedIndex(0);
				click(dialog, "Remove");
				click(dialog, "OK");
			}
		});
		click(page, "Edit");
		assertEquals("Ada", user.getFirstname().getValue());
		assertEquals(Arrays.asList(readers), user.getRoles());
		// No password was typed, so the existing hash is kept.
		assertEquals("hash", user.getPassword());
		page.cancel();
		// The first name goes back to null, its value when HostTest stored the user.
		assertNull(user.getFirstname().getValue());
		assertEquals(Arrays.asList(administrators), user.getRoles());
	}

	@Test
	public void demoShowsTwoUsers()
	{
		// The demo opens a JFrame; the loop reads the list of the showing JFrame and disposes it.
		UserRenderer.main(new String[0]);
		List<String> texts = null;
		for (Frame frame : Frame.getFrames())
		{
			if (frame instanceof JFrame && frame.isShowing())
			{
				texts = shown(frame);
				frame.dispose();
			}
		}
		// If no showing JFrame is found, texts stays null and this assertion fails.
		assertEquals(Arrays.asList("XXX", "YYY"), texts);
	}

	private static void type(Window dialog, String password1, String password2)
	{
		List<JPasswordField> fields = all(dialog, JPasswordField.class);
		fields.get(0).setText(password1);
		fields.get(1).setText(password2);
		// setText fires no key events, so a KEY_RELEASED on the second field makes the dialog
		// check the passwords again, as typing would.
		fields.get(1).dispatchEvent(new KeyEvent(fields.get(1), KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
	}

	private static boolean warned(Window dialog)
	{
		for (JLabel label : all(dialog, JLabel.class))
		{
			// Compares with the localized text, so the check follows whatever Localize gives for
			// that key.
			if (Localize.getString("password.invalid.text").equals(label.getText()))
			{
				return true;
			}
		}
		return false;
	}

	/** Chooses the given rows of the roles' selection dialog, which shows them by name. */
	private static void chooseRoles(Window dialog, final int... rows)
	{
		// Runs inside the outer answer on the event thread, so this thread must be started before
		// the click that opens the selection dialog.
		answer(SelectionDialog.class, new Answer()
		{
			@Override
			public void answer(Window selection)
			{
				JTable table = all(selection, JTable.class).get(0);
				// The rows chosen assume Readers at row 0; this reads that cell through its
				// renderer to check it shows the role's name.
				assertEquals("Readers", ((JLabel) table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0)).getText());
				for (int row : rows)
				{
					table.addRowSelectionInterval(row, row);
				}
				click(selection, "OK");
			}
		});
		click(dialog, "Add");
	}
}
