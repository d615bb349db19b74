// Stand-in for the outside logging package com.syrerio.util.logging, which no registry serves:
// hands out one trace logger per name.
package com.syrerio.util.logging;

import com.ibm.logging.ILogger;

import java.util.Hashtable;

public class LogManagerFactory
{
	private static final Hashtable loggers_ = new Hashtable();

	/**
	 * The logger is configured by system properties named after it: NAME.logging=true switches
	 * it on, and NAME.filters lists its mask filters as kind:mask pairs, kind being any, exclude
	 * or all (for example any:16384,exclude:8192).
	 */
	public static synchronized ILogger getTraceLogger(String name)
	{
		ILogger logger = (ILogger)loggers_.get(name);
		if (logger == null)
		{
			logger = new TraceLogger(name, new ConsoleHandler());
			loggers_.put(name, logger);
		}
		return logger;
	}
}
