/*
 * Tests the role page: adding through the RolePanel dialog, removing, saving, editing with cancel,
 * and empty pages for non-admins. Each dialog is answered by a HostTest.answer thread that is
 * started before the click that opens it, since that thread only polls for the dialog to show. The
 * fixtures are Administrator, granting ADMIN, and Readers, granting READ.
 */
package de.bramezo.authentication.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.bramezo.authentication.AuthenticationContext;
import de.bramezo.authentication.Role;
import de.bramezo.authentication.SessionManager;
import de.bramezo.authentication.User;
import de.bramezo.trizia.ui.configuration.AbstractConfigurationPage;
import de.bramezo.validation.ui.VTextField;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;

import org.junit.Test;

public class RoleConfigurationPageTest extends HostTest
{
	/**
	 * Created with the test instance, before storeAndLogIn runs; the fixtures exist by the time
	 * activate is called.
	 */
	private RoleConfigurationPage page = new RoleConfigurationPage();

	/** A cancelled Add adds nothing; save stores an added role with its permission, a removed one deleted. */
	@Test
	public void addAndRemoveAreStored()
	{
		page.activate();
		// Administrator is listed before Readers although Readers was stored first.
		assertEquals(Arrays.asList("Administrator", "Readers"), shown(page));
		answer(RolePanel.class, new Answer()
		{
			@Override
			public void answer(Window dialog)
			{
				click(dialog, "Cancel");
			}
		});
		click(page, "Add");
		// A cancelled dialog must leave the list at its two stored roles.
		assertEquals(2, shown(page).size());
		answer(RolePanel.class, new Answer()
		{
			@Override
			public void answer(Window dialog)
			{
				List<JCheckBox> boxes = all(dialog, JCheckBox.class);
				// Box 0 is the ADMIN permission; box 1, the other permission, starts unticked for
				// a new role.
				assertEquals("Administration", boxes.get(0).getText());
				assertFalse(boxes.get(1).isSelected());
				all(dialog, VTextField.class).get(0).setText("Editors");
				boxes.get(1).doClick();
				click(dialog, "OK");
			}
		});
		click(page, "Add");
		// After the add the list reads Administrator, Readers, Editors, so index 1 is Readers; the
		// result shows the new role was appended, not sorted in.
		all(page, JList.class).get(0).setSelectedIndex(1);
		click(page, "Remove");
		assertEquals(Arrays.asList("Administrator", "Editors"), shown(page));
		page.save();
		// Removal marks the stored role as deleted on save instead of dropping its row.
		assertTrue(readers.isDeleted());
		assertTrue(em.getByConditionAsList(AuthenticationContext.class, "", 1).contains(context));
		// Index 2: the two stored roles come first, the deleted Readers included, so the new role
		// is third.
		Role role = em.getByConditionAsList(Role.class, "", 1).get(2);
		assertEquals("Editors", role.getName().getValue());
		assertSame(context, role.getContext());
		// The new role is entered in READ's role list after Readers, which stays there although
		// deleted.
		assertEquals(Arrays.asList(readers, role), read.getRoles());
		assertFalse(read.getRoles().isChanged());
		RoleConfigurationPage later = new RoleConfigurationPage();
		later.activate();
		// The deleted Readers role is not shown by a fresh page.
		assertEquals(Arrays.asList("Administrator", "Editors"), shown(later));
		// A role without a name renders as a dash.
		assertEquals("-", new RoleRenderer().toString(new Role()));
	}

	/** The edit dialog ticks the role's permissions; cancel puts back names and permissions. */
	@Test
	public void cancelPutsBackNamesAndPermissions()
	{
		page.activate();
		// Index 0 is Administrator.
		all(page, JList.class).get(0).setSelectedIndex(0);
		answer(RolePanel.class, new Answer()
		{
			@Override
			public void answer(Window dialog)
			{
				List<JCheckBox> boxes = all(dialog, JCheckBox.class);
				assertTrue(boxes.get(0).isSelected());
				all(dialog, VTextField.class).get(0).setText("Boss");
				// This unticks ADMIN and ticks the other permission, so OK moves Administrator
				// from admin's role list into read's.
				boxes.get(0).doClick();
				boxes.get(1).doClick();
				click(dialog, "OK");
			}
		});
		click(page, "Edit");
		assertEquals(Arrays.asList("Boss", "Readers"), shown(page));
		// OK applies the edit to the live objects at once; Administrator is appended after
		// Readers.
		assertEquals(Arrays.asList(readers, administrators), read.getRoles());
		assertTrue(admin.getRoles().isEmpty());
		// cancel must restore the name and both role lists to their state at activate.
		page.cancel();
		assertEquals("Administrator", administrators.getName().getValue());
		assertEquals(Arrays.asList(readers), read.getRoles());
		assertEquals(Arrays.asList(administrators), admin.getRoles());
	}

	/** A role or user added and then cancelled is not stored by a later save. */
	@Test
	public void cancelledAddsAreNotSaved()
	{
		for (AbstractConfigurationPage p : new AbstractConfigurationPage[] { page, new UserConfigurationPage() })
		{
			p.activate();
			// Any dialog holding a button is answered with OK, so the add is accepted before
			// cancel discards it.
			answer(JButton.class, new Answer()
			{
				@Override
				public void answer(Window dialog)
				{
					click(dialog, "OK");
				}
			});
			click(p, "Add");
			p.cancel();
			p.save();
		}
		// Only the two roles and the one user from HostTest may be stored.
		assertEquals(2, em.getByConditionAsList(Role.class, "", 1).size());
		assertEquals(1, em.getByConditionAsList(User.class, "", 1).size());
	}

	@Test
	public void nonAdminsGetEmptyPages()
	{
		// A user without roles lacks ADMIN; the page must stay empty and save and cancel must not
		// fail.
		SessionManager.getInstance().setUser(new User());
		for (AbstractConfigurationPage p : new AbstractConfigurationPage[] { page, new UserConfigurationPage() })
		{
			p.activate();
			p.save();
			p.cancel();
			assertEquals(0, p.getComponentCount());
		}
	}
}
