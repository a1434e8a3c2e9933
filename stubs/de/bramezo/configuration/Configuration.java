package de.bramezo.configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's configuration library: one named set of entries, kept in memory.
 */
public class Configuration
{
	private Map<String, String> entries = new HashMap<String, String>();

	public void setString(String key, String value)
	{
		entries.put(key, value);
	}

	/**
	 * The entry read as a boolean, or <code>defaultValue</code> when it was never set.
	 */
	public boolean getBoolean(String key, boolean defaultValue)
	{
		String value = entries.get(key);
		return value == null ? defaultValue : Boolean.parseBoolean(value);
	}
}
