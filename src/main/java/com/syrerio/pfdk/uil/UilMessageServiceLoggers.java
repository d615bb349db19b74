/*
 * Holds one static trace logger, set up once in the static initializer with a localized
 * description and the local host as its client, and offers static entry, exit, exception, debug,
 * error and performance methods over it. Each of these methods first asks isTraceLoggable whether
 * its fixed level passes the logger's mask filters, then passes that same level and its arguments
 * to the logger. Loading the class runs the initializer, so the logging classes must be reachable
 * before any method here is called. UilRAS forwards calls here only after probing that those
 * classes can be loaded.
 */
package com.syrerio.pfdk.uil;

import com.syrerio.intl.IntlPreferencesImpl;
import com.syrerio.intl.IntlUtilities;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.ResourceBundle;

public final class UilMessageServiceLoggers implements IUilConstants
{
	private final static String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n5698-TKS\n(C) Copyright Sample Vendor 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	//
	// Class name.
	//

	private final static String CLASS_NAME = "UilMessageServiceLoggers";

	//
	// Tracers.
	//

	public static com.ibm.logging.ILogger UilTraceLogger;

	//
	// Static initializer.
	//

	static
	{
		//
		// Retrieve internal resources.
		//

		ResourceBundle resources = IntlUtilities.getBundle( IntlPreferencesImpl.getDefault(), "com.syrerio.pfdk.uil.resources.UilInternalResources" );

		//
		// Initialize loggers so they are ready for use.
		//

		UilTraceLogger = com.syrerio.util.logging.LogManagerFactory.getTraceLogger( "FWPUilTraceLogger" );
		((com.ibm.logging.mgr.IManageable)UilTraceLogger).setDescription( resources.getString( "TEXT_UIL_TRACE_LOG_DESCRIPTION" ) );
		// The casts above assume that the logger returned by the factory also implements the
		// manageable and configuration interfaces. InetAddress.toString gives the host name and
		// address joined by a slash. If the local host cannot be resolved, a line goes to standard
		// output and no client is set.
		String sHostName = null;
		try
		{
			InetAddress host = InetAddress.getLocalHost();
			sHostName = host.toString();
		}
		catch(java.net.UnknownHostException ex)
		{
			System.out.println("UilMessageServiceLoggers: UnknownHostException thrown ");
		}

		if (sHostName != null) {
			((com.ibm.logging.ILoggerCfg)UilTraceLogger).setClient(sHostName);
		}
	}

	//
	// Public methods.
	//

	public static void entryPrivate( String sClassName, String sMethodName )
	{
		// Private entry and exit share one level and public entry and exit share another, so a
		// filter passes both ends of a call or neither.
		if ( isTraceLoggable( 8192L ) )
			UilTraceLogger.entry( 8192L, sClassName, sMethodName );
	}

	public static void entryPublic( String sClassName, String sMethodName )
	{
		if ( isTraceLoggable( 16384L ) )
			UilTraceLogger.entry( 16384L, sClassName, sMethodName );
	}

	/**
	 * This uses the same level as traceErrorExc, so exceptions and error text are enabled
	 * together.
	 */
	public static void exception( String sClassName, String sMethodName, Throwable t )
	{
		if ( isTraceLoggable( 512L ) )
		{
			UilTraceLogger.exception( 512L, sClassName, sMethodName, t );
		}
	}

	public static void exitPrivate( String sClassName, String sMethodName )
	{
		if ( isTraceLoggable( 8192L ) )
		{
			UilTraceLogger.exit( 8192L, sClassName, sMethodName );
		}
	}

	public static void exitPublic( String sClassName, String sMethodName )
	{
		if ( isTraceLoggable( 16384L ) )
		{
			UilTraceLogger.exit( 16384L, sClassName, sMethodName );
		}
	}

	/**
	 * Checks a level against the logger's mask filters. Each MaskFilter subtype is handled and any
	 * other filter is ignored. The loop stops at the first filter that rejects, and with no
	 * filters at all the level counts as loggable.
	 */
	public static boolean isTraceLoggable( long lLevel )
	{
		Object filter;
		com.ibm.logging.MaskFilter maskFilter;

		boolean bIsLoggable = true;
		Enumeration filters = ((com.ibm.logging.IGate)UilTraceLogger).getFilters();
		while ( bIsLoggable && filters.hasMoreElements() )
		{
			filter = filters.nextElement();
			if ( filter instanceof com.ibm.logging.MaskFilter )
			{
				maskFilter = (com.ibm.logging.MaskFilter)filter;
				if ( maskFilter instanceof com.ibm.logging.AnyMaskFilter )
				{
					// An any-mask filter rejects the level unless it shares a bit with the mask.
					// Level 1024 passes with mask 1536 and fails with mask 512.
					if ( (lLevel & maskFilter.getMaskValue()) == 0L )
					{
						bIsLoggable = false;
					}
				}
				else if ( maskFilter instanceof com.ibm.logging.ExcludeMaskFilter )
				{
					// An exclude-mask filter rejects the level if it shares any bit with the mask.
					if ( (lLevel & maskFilter.getMaskValue()) != 0L )
					{
						bIsLoggable = false;
					}
				}
				else if ( maskFilter instanceof com.ibm.logging.AllMaskFilter )
				{
					// In Java, & binds tighter than ^, so this computes ((level & mask) ^ level):
					// the level bits that the mask lacks. Any such bit rejects the level. Level
					// 1024 with mask 1536 gives 1024 ^ 1024 = 0 and passes; with mask 512 it gives
					// 0 ^ 1024 = 1024 and fails.
					if ( (lLevel & maskFilter.getMaskValue()^lLevel) != 0L )
					{
						bIsLoggable = false;
					}
				}
			}
		}
		return bIsLoggable;
	}

	/**
	 * Returns the logger's own on/off state and ignores the mask filters that isTraceLoggable
	 * checks.
	 */
	public static boolean isTraceLogging()
	{
		return ((com.ibm.logging.IGate)UilTraceLogger).isLogging();
	}

	public static void traceDebugData( String sClassName, String sMethodName, String sMessage )
	{
		if ( isTraceLoggable( 1024L ) )
			UilTraceLogger.text( 1024L, sClassName, sMethodName, sMessage );
	}

	public static void traceDebugData( String sClassName, String sMethodName, String sMessage, Object o )
	{
		if ( isTraceLoggable( 1024L ) )
			UilTraceLogger.text( 1024L, sClassName, sMethodName, sMessage, o );
	}

	public static void traceDebugData( String sClassName, String sMethodName, String sMessage, Object o1, Object o2 )
	{
		if ( isTraceLoggable( 1024L ) )
			UilTraceLogger.text( 1024L, sClassName, sMethodName, sMessage, o1, o2 );
	}

	public static void traceDebugData( String sClassName, String sMethodName, String sMessage, Object[] x )
	{
		if ( isTraceLoggable( 1024L ) )
			UilTraceLogger.text( 1024L, sClassName, sMethodName, sMessage, x );
	}

	/**
	 * Byte arrays go to the logger's data method instead of text. Each group of overloads does the
	 * same at its own level.
	 */
	public static void traceDebugData( String sClassName, String sMethodName, byte[] b )
	{
		if ( isTraceLoggable( 1024L ) )
			UilTraceLogger.data( 1024L, sClassName, sMethodName, b );
	}

	public static void traceErrorExc( String sClassName, String sMethodName, String sMessage )
	{
		if ( isTraceLoggable( 512L ) )
			UilTraceLogger.text( 512L, sClassName, sMethodName, sMessage );
	}

	public static void traceErrorExc( String sClassName, String sMethodName, String sMessage, Object o )
	{
		if ( isTraceLoggable( 512L ) )
			UilTraceLogger.text( 512L, sClassName, sMethodName, sMessage, o );
	}

	public static void traceErrorExc( String sClassName, String sMethodName, String sMessage, Object o1, Object o2 )
	{
		if ( isTraceLoggable( 512L ) )
			UilTraceLogger.text( 512L, sClassName, sMethodName, sMessage, o1, o2 );
	}

	public static void traceErrorExc( String sClassName, String sMethodName, String sMessage, Object[] x )
	{
		if ( isTraceLoggable( 512L ) )
			UilTraceLogger.text( 512L, sClassName, sMethodName, sMessage, x );
	}

	public static void traceErrorExc( String sClassName, String sMethodName, byte[] b )
	{
		if ( isTraceLoggable( 512L ) )
			UilTraceLogger.data( 512L, sClassName, sMethodName, b );
	}

	public static void tracePerf( String sClassName, String sMethodName, String sMessage )
	{
		if ( isTraceLoggable( 131072L ) )
			UilTraceLogger.text( 131072L, sClassName, sMethodName, sMessage );
	}

	public static void tracePerf( String sClassName, String sMethodName, String sMessage, Object o )
	{
		if ( isTraceLoggable( 131072L ) )
			UilTraceLogger.text( 131072L, sClassName, sMethodName, sMessage, o );
	}

	public static void tracePerf( String sClassName, String sMethodName, String sMessage, Object o1, Object o2 )
	{
		if ( isTraceLoggable( 131072L ) )
			UilTraceLogger.text( 131072L, sClassName, sMethodName, sMessage, o1, o2 );
	}

	public static void tracePerf( String sClassName, String sMethodName, String sMessage, Object[] x )
	{
		if ( isTraceLoggable( 131072L ) )
			UilTraceLogger.text( 131072L, sClassName, sMethodName, sMessage, x );
	}

	public static void tracePerf( String sClassName, String sMethodName, byte[] b )
	{
		if ( isTraceLoggable( 131072L ) )
			UilTraceLogger.data( 131072L, sClassName, sMethodName, b );
	}

}
