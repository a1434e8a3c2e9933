/*
 * Hands out one in-memory Configuration per name, made on first request.
 */
package de.bramezo.configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's configuration library: hands out one Configuration per name.
 */
public class ConfigurationFactory
{
	private static final ConfigurationFactory INSTANCE = new ConfigurationFactory();

	private Map<String, Configuration> configurations = new HashMap<String, Configuration>();

	public static ConfigurationFactory getInstance()
	{
		return INSTANCE;
	}

	public Configuration getConfiguration(String name)
	{
		Configuration config = configurations.get(name);
		if (config == null)
		{
			config = new Configuration();
			configurations.put(name, config);
		}
		return config;
	}
}
