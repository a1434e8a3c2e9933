package de.bramezo.trizia.ui.configuration;

import javax.swing.JPanel;

/**
 * Stand-in for the host workbench's configuration page: a panel that the workbench activates
 * before showing it, then saves or cancels.
 */
public abstract class AbstractConfigurationPage extends JPanel
{
	public abstract void activate();

	public abstract void save();

	public abstract String getHelpTitle();

	/**
	 * Drops what the page changed.
	 */
	public void cancel()
	{
		// The base page holds nothing to drop.
	}
}
