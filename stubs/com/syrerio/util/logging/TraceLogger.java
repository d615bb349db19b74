// Stand-in for the outside logging package com.syrerio.util.logging, which no registry serves:
// the trace logger that LogManagerFactory hands out. While it is logging, each record goes to
// its console handler.
package com.syrerio.util.logging;

import com.ibm.logging.AllMaskFilter;
import com.ibm.logging.AnyMaskFilter;
import com.ibm.logging.ExcludeMaskFilter;
import com.ibm.logging.IGate;
import com.ibm.logging.ILogger;
import com.ibm.logging.ILoggerCfg;
import com.ibm.logging.mgr.IManageable;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

class TraceLogger implements ILogger, IGate, ILoggerCfg, IManageable
{
	private final String name_;
	private final ConsoleHandler handler_;
	private String client_ = null;
	private String description_ = null;

	TraceLogger(String name, ConsoleHandler handler)
	{
		name_ = name;
		handler_ = handler;
	}

	public boolean isLogging()
	{
		return Boolean.getBoolean(name_ + ".logging");
	}

	public Enumeration getFilters()
	{
		Vector filters = new Vector();
		StringTokenizer st = new StringTokenizer(System.getProperty(name_ + ".filters", ""), ",");
		while (st.hasMoreTokens())
		{
			String filter = st.nextToken().trim();
			int colon = filter.indexOf(':');
			String kind = filter.substring(0, colon);
			long mask = Long.decode(filter.substring(colon + 1).trim()).longValue();
			if (kind.equals("any"))
				filters.addElement(new AnyMaskFilter(mask));
			else if (kind.equals("exclude"))
				filters.addElement(new ExcludeMaskFilter(mask));
			else if (kind.equals("all"))
				filters.addElement(new AllMaskFilter(mask));
		}
		return filters.elements();
	}

	public void setClient(String client)
	{
		client_ = client;
	}

	public void setDescription(String description)
	{
		description_ = description;
	}

	private void write(long level, String className, String methodName, String text)
	{
		if (isLogging())
			handler_.publish(level + " " + className + "." + methodName + " " + text + " [" + client_ + "]");
	}

	public void entry(long level, String className, String methodName)
	{
		write(level, className, methodName, "entry");
	}

	public void exit(long level, String className, String methodName)
	{
		write(level, className, methodName, "exit");
	}

	public void exception(long level, String className, String methodName, Throwable t)
	{
		write(level, className, methodName, String.valueOf(t));
	}

	public void text(long level, String className, String methodName, String text)
	{
		write(level, className, methodName, text);
	}

	public void text(long level, String className, String methodName, String text, Object o)
	{
		write(level, className, methodName, text + " " + o);
	}

	public void text(long level, String className, String methodName, String text, Object o1, Object o2)
	{
		write(level, className, methodName, text + " " + o1 + " " + o2);
	}

	public void text(long level, String className, String methodName, String text, Object[] objects)
	{
		write(level, className, methodName, text + " " + Arrays.asList(objects));
	}

	public void data(long level, String className, String methodName, byte[] data)
	{
		write(level, className, methodName, Arrays.toString(data));
	}
}
