/*
 * A lazy gate in front of UilMessageServiceLoggers. On the first call to any of its public static
 * methods it probes once whether the logging classes can be used. After that it forwards each call
 * only if the probe succeeded, and otherwise does nothing or returns false. The two static flags
 * hold the probe state for the whole class, and because UilMessageServiceLoggers is referenced
 * only after a successful probe, its static initializer never runs when logging is unavailable.
 */
package com.syrerio.pfdk.uil;

import com.syrerio.util.logging.ConsoleHandler;
import com.syrerio.util.logging.LogManagerFactory;

public class UilRAS
{
	private final static String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n5698-TKS\n(C) Copyright Sample Vendor 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	//
	// Class variables.
	//

	private static boolean DO_RAS;
	/**
	 * True until setDoRAS has run. Every public method checks this flag before reading DO_RAS,
	 * whose value means nothing until then.
	 */
	private static boolean FIRST_TIME;

	//
	// Static initializer.
	//

	static
	{
		// DO_RAS starts false so nothing is forwarded before the probe, and FIRST_TIME starts true
		// so the first call runs the probe.
		DO_RAS = false;
		FIRST_TIME = true;
	}

	public static void entryPrivate( String sClassName, String sMethodName )
	{
		// Every public method below opens with these same two steps. A new method that skipped the
		// first step would read DO_RAS as false until some other call had run the probe.
		if ( FIRST_TIME )
			setDoRAS();
		if ( DO_RAS )
			UilMessageServiceLoggers.entryPrivate( sClassName, sMethodName );
	}

	public static void entryPublic( String sClassName, String sMethodName )
	{
		if ( FIRST_TIME )
			setDoRAS();
		if ( DO_RAS )
			UilMessageServiceLoggers.entryPublic( sClassName, sMethodName );
	}

	public static void exception( String sClassName, String sMethodName, Throwable t )
	{
		if ( FIRST_TIME )
			setDoRAS();
		if ( DO_RAS )
			UilMessageServiceLoggers.exception( sClassName, sMethodName, t );
	}

	public static void exitPrivate( String sClassName, String sMethodName )
	{
		if ( FIRST_TIME )
			setDoRAS();
		if ( DO_RAS )
			UilMessageServiceLoggers.exitPrivate( sClassName, sMethodName );
	}

	public static void exitPublic( String sClassName, String sMethodName )
	{
		if ( FIRST_TIME )
			setDoRAS();
		if ( DO_RAS )
			UilMessageServiceLoggers.exitPublic( sClassName, sMethodName );
	}

	public static boolean getDoRAS()
	{
		if ( FIRST_TIME )
			setDoRAS();
		return DO_RAS;
	}

	public static void logInfoMessage( String sMessage )
	{
		if ( FIRST_TIME )
			setDoRAS();
		// The message is traced as debug data under fixed class and method names, so the entry
		// shows this class and not the caller.
		if ( DO_RAS )    UilMessageServiceLoggers.traceDebugData( "UilRAS", "logInfoMessage", sMessage );
	}

	public static boolean isTraceLogging()
	{
		boolean bIsTraceLoggable = false;

		if ( FIRST_TIME )
			setDoRAS();
		// When logging is unavailable the answer is false and the logger class is never touched.
		if ( DO_RAS )
			bIsTraceLoggable = UilMessageServiceLoggers.isTraceLogging();

		return bIsTraceLoggable;
	}

	/**
	 * The probe builds a console handler and fetches the trace logger under the same name the
	 * logger class uses. It catches Throwable rather than Exception, which also covers linkage
	 * errors such as NoClassDefFoundError when the logging classes are missing from the class
	 * path.
	 */
	private final static void setDoRAS()
	{
		boolean bLoggingAvailable = true;

		try
		{
			//
			// Probe whether the logging classes are available.
			//

			new ConsoleHandler();
			LogManagerFactory.getTraceLogger( "FWPUilTraceLogger" );
		}
		catch (Throwable t)
		{
			bLoggingAvailable = false;
		}
		finally
		{
			// These are set in finally so that either outcome is recorded and FIRST_TIME clears
			// both ways. The probe is never retried, so logging that becomes available later is
			// not picked up.
			DO_RAS = bLoggingAvailable;
			FIRST_TIME = false;
		}
	}

	/**
	 * Each trace method below matches the method of the same name in UilMessageServiceLoggers,
	 * which applies the level and mask checks.
	 */
	public static void traceDebugData( String sClassName, String sMethodName, String sMessage )
	{
		if ( FIRST_TIME )
			setDoRAS();
		if ( DO_RAS )    UilMessageServiceLoggers.traceDebugData( sClassName, sMethodName, sMessage );
	}

	public static void traceDebugData( String sClassName, String sMethodName, String sMessage, Object o )
	{
		if ( FIRST_TIME )
			setDoRAS();
		if ( DO_RAS )    UilMessageServiceLoggers.traceDebugData( sClassName, sMethodName, sMessage, o );
	}

	public static void traceDebugData( String sClassName, String sMethodName, String sMessage, Object o1, Object o2 )
	{
		if ( FIRST_TIME )
			setDoRAS();
		if ( DO_RAS )    UilMessageServiceLoggers.traceDebugData( sClassName, sMethodName, sMessage, o1, o2 );
	}

	public static void traceDebugData( String sClassName, String sMethodName, String sMessage, Object[] x )
	{
		if ( FIRST_TIME )
			setDoRAS();
		if ( DO_RAS )    UilMessageServiceLoggers.traceDebugData( sClassName, sMethodName, sMessage, x );
	}

	public static void traceDebugData( String sClassName, String sMethodName, byte[] b )
	{
		if ( FIRST_TIME )
			setDoRAS();
		if ( DO_RAS )    UilMessageServiceLoggers.traceDebugData( sClassName, sMethodName, b );
	}

	public static void traceErrorExc( String sClassName, String sMethodName, String sMessage )
	{
		if ( FIRST_TIME )
			setDoRAS();
		if ( DO_RAS )    UilMessageServiceLoggers.traceErrorExc( sClassName, sMethodName, sMessage );
	}

	public static void traceErrorExc( String sClassName, String sMethodName, String sMessage, Object o )
	{
		if ( FIRST_TIME )
			setDoRAS();
		if ( DO_RAS )    UilMessageServiceLoggers.traceErrorExc( sClassName, sMethodName, sMessage, o );
	}

	public static void traceErrorExc( String sClassName, String sMethodName, String sMessage, Object o1, Object o2 )
	{
		if ( FIRST_TIME )
			setDoRAS();
		if ( DO_RAS )    UilMessageServiceLoggers.traceErrorExc( sClassName, sMethodName, sMessage, o1, o2 );
	}

	public static void traceErrorExc( String sClassName, String sMethodName, String sMessage, Object[] x )
	{
		if ( FIRST_TIME )
			setDoRAS();
		if ( DO_RAS )    UilMessageServiceLoggers.traceErrorExc( sClassName, sMethodName, sMessage, x );
	}

	public static void traceErrorExc( String sClassName, String sMethodName, byte[] b )
	{
		if ( FIRST_TIME )
			setDoRAS();
		if ( DO_RAS )    UilMessageServiceLoggers.traceErrorExc( sClassName, sMethodName, b );
	}

	public static void tracePerf( String sClassName, String sMethodName, String sMessage )
	{
		if ( FIRST_TIME )
			setDoRAS();
		if ( DO_RAS )    UilMessageServiceLoggers.tracePerf( sClassName, sMethodName, sMessage );
	}

	public static void tracePerf( String sClassName, String sMethodName, String sMessage, Object o )
	{
		if ( FIRST_TIME )
			setDoRAS();
		if ( DO_RAS )    UilMessageServiceLoggers.tracePerf( sClassName, sMethodName, sMessage, o );
	}

	public static void tracePerf( String sClassName, String sMethodName, String sMessage, Object o1, Object o2 )
	{
		if ( FIRST_TIME )
			setDoRAS();
		if ( DO_RAS )    UilMessageServiceLoggers.tracePerf( sClassName, sMethodName, sMessage, o1, o2 );
	}

	public static void tracePerf( String sClassName, String sMethodName, String sMessage, Object[] x )
	{
		if ( FIRST_TIME )
			setDoRAS();
		if ( DO_RAS )    UilMessageServiceLoggers.tracePerf( sClassName, sMethodName, sMessage, x );
	}

	public static void tracePerf( String sClassName, String sMethodName, byte[] b )
	{
		if ( FIRST_TIME )
			setDoRAS();
		if ( DO_RAS )    UilMessageServiceLoggers.tracePerf( sClassName, sMethodName, b );
	}

}
