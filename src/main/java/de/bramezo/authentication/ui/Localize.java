package de.bramezo.authentication.ui;

import de.bramezo.util.Localizer;

public class Localize
{
	/**
	 * Returns the localized String for <code>key</code>, with <code>params</code> filled in by the Localizer.
	 *
	 * @param key The key
	 * @param params The replacement parameters
	 */

	public static final String getString(String key, String... params)
	{
		// The bundle path is built from the plugin id, e.g.
		// "/localization/de.bramezo.authentication.ui".
		Localizer localizer = Localizer.getInstance("/localization/" + de.bramezo.authentication.ui.Constants.PLUGIN_ID);
		return localizer.getString(key, params);
	}
}
