/*
 * Shows one checkbox that decides whether native login may be used, kept as the "useNativeLogin"
 * entry of the "application" configuration. activate builds the view only on its first call and
 * loads the stored value into the checkbox; save writes the checkbox state back as the string
 * "true" or "false".
 */
package de.bramezo.authentication.ui;

import de.bramezo.authentication.SessionManager;
import de.bramezo.configuration.Configuration;
import de.bramezo.configuration.ConfigurationFactory;
import de.bramezo.gui.PartitionedPanel;
import de.bramezo.gui.SwingUtils;
import de.bramezo.trizia.ui.configuration.AbstractConfigurationPage;

import java.awt.GridLayout;

import javax.swing.JCheckBox;

public class AuthenticationContextConfigurationPage extends AbstractConfigurationPage
{
	private PartitionedPanel panel;
	private JCheckBox nativeLogin;

	public void save()
	{
		Configuration config = ConfigurationFactory.getInstance().getConfiguration("application");
		boolean allowNative = nativeLogin.isSelected();
		config.setString("useNativeLogin", "" + allowNative);
	}

	public void activate()
	{
		if (panel == null)
		{
			panel = new PartitionedPanel();
			setLayout(new GridLayout(1, 1));
			add(panel);
			nativeLogin = new JCheckBox(Localize.getString("nativeLogin.text"));
			panel.add(nativeLogin);
			Configuration config = ConfigurationFactory.getInstance().getConfiguration("application");
			// A missing entry counts as true, so native login starts out allowed.
			boolean allowNative = config.getBoolean("useNativeLogin", true);
			nativeLogin.setSelected(allowNative);
			// Without the admin permission every control on the page is disabled, so the value is
			// shown but cannot be changed.
			if (!SessionManager.isAccessAllowed(Constants.ADMIN_PERMISSION))
			{
				SwingUtils.setEnabledRecursive(this, false);
			}
		}
	}

	public String getHelpTitle()
	{
		return Localize.getString("authenticationContext.helptitle.text");
	}
}
