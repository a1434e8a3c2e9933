/*
 * Adds this plugin's id, used to locate its localization bundle.
 */
package de.bramezo.authentication.ui;

public interface Constants extends de.bramezo.authentication.Constants
{
	public String PLUGIN_ID = "de.bramezo.authentication.ui";
}
