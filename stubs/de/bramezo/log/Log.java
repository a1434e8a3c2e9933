package de.bramezo.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the maker's logging library: hands each message on to java.util.logging.
 */
public class Log
{
	private Logger logger;

	private Log(Logger logger)
	{
		this.logger = logger;
	}

	public static Log getLogger(Class<?> cls)
	{
		return new Log(Logger.getLogger(cls.getName()));
	}

	public void error(String message, Throwable t)
	{
		logger.log(Level.SEVERE, message, t);
	}
}
