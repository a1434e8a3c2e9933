package de.bramezo.util;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * Stand-in for the maker's localization library: reads the texts of a .properties bundle from the
 * class path.
 */
public class Localizer
{
	private Properties texts = new Properties();

	private Localizer(String path)
	{
		InputStream in = Localizer.class.getResourceAsStream(path + ".properties");
		try
		{
			if (in != null)
			{
				texts.load(in);
				in.close();
			}
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public static Localizer getInstance(String path)
	{
		return new Localizer(path);
	}

	/**
	 * The text for <code>key</code>, with {0}, {1}... filled from <code>params</code>; an unknown key
	 * is returned as it is.
	 */
	public String getString(String key, String... params)
	{
		String text = texts.getProperty(key);
		if (text == null)
		{
			return key;
		}
		return params.length == 0 ? text : MessageFormat.format(text, (Object[]) params);
	}
}
