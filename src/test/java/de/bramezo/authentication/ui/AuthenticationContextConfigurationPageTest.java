/*
 * Tests the authentication configuration page. One test checks that the native-login check box is
 * saved by one page instance and read back by another, and that only admins may change it. The
 * other checks that every Localize key written in the ui sources has a text. HostTest stores the
 * fixtures and logs in the admin before each test.
 */
package de.bramezo.authentication.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import de.bramezo.authentication.SessionManager;
import de.bramezo.authentication.User;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JCheckBox;

import org.junit.Test;

public class AuthenticationContextConfigurationPageTest extends HostTest
{
	/** Ticked until saved otherwise; a later page reads the setting back; only admins may change it. */
	@Test
	public void nativeLoginIsSavedAndReadBack()
	{
		AuthenticationContextConfigurationPage page = new AuthenticationContextConfigurationPage();
		page.activate();
		JCheckBox box = all(page, JCheckBox.class).get(0);
		assertEquals("Use native login", box.getText());
		assertTrue(box.isSelected() && box.isEnabled());
		// Unticking and then saving must survive into a new page instance, which the second half
		// of the test checks.
		box.setSelected(false);
		page.save();
		assertEquals("Authentication", page.getHelpTitle());

		// A fresh User has no roles and so no ADMIN permission; the later page must show the saved
		// false value, unticked and disabled.
		SessionManager.getInstance().setUser(new User());
		page = new AuthenticationContextConfigurationPage();
		page.activate();
		box = all(page, JCheckBox.class).get(0);
		assertFalse(box.isSelected() || box.isEnabled());
	}

	/** Every key that the pages look up has a text. */
	@Test
	public void everyKeyHasAText() throws IOException
	{
		// Matches only calls whose argument is a string literal, so keys built from expressions
		// are not checked.
		Pattern pattern = Pattern.compile("Localize\\.getString\\(\"([^\"]+)\"");
		Set<String> keys = new HashSet<String>();
		// The path is relative to the working directory; if the folder isn't found, listFiles
		// gives null and the loop fails with a NullPointerException.
		for (File file : new File("src/main/java/de/bramezo/authentication/ui").listFiles())
		{
			Matcher m = pattern.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			while (m.find())
			{
				keys.add(m.group(1));
				// A key without a text is detected by getString giving back the key itself.
				assertNotEquals(m.group(1), Localize.getString(m.group(1)));
			}
		}
		// The set counts distinct keys, so a key used in two places counts once; adding or
		// dropping a key in the ui sources means changing this number.
		assertEquals(20, keys.size());
	}
}
