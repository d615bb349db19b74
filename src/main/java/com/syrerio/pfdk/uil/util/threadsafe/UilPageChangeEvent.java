/*
 * Carries the previous and new page of a page change together with the object that changed;
 * UilPageChangeSupport builds one from each PROP_PAGE property event before calling a listener.
 */
package com.syrerio.pfdk.uil.util.threadsafe;

import java.util.EventObject;

/**
 * A UIL PageChangeEvent class
 */


public final class UilPageChangeEvent extends EventObject
{
  //---------------------------------------------------------------------------
  // Data   
  //---------------------------------------------------------------------------
  private static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Northwind\n5698-TKS\n(C) Copyright Northwind Ltd. 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";

  /**
   * Either page may be null; nothing here checks it.
   */
  private Object oldPage_;
  private Object newPage_;
   
  //---------------------------------------------------------------------------
  // Methods
  //---------------------------------------------------------------------------
  public UilPageChangeEvent(Object sourceOfChange, Object oldPage, Object newPage)
	{
		// EventObject rejects a null source with IllegalArgumentException.
		super(sourceOfChange);
		oldPage_ = oldPage;
		newPage_ = newPage;
	}
	public Object getNewPage()
	{
		return newPage_;
	} 
	
  public Object getOldPage()
	{
		return oldPage_;		
	}
}
