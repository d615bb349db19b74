/*
 * Combines listener registration from IUilPropertyChangeSource with firing; in
 * UilSafePropertyChangeSupportForAWT each typed overload builds a PropertyChangeEvent and passes
 * it to the event overload, which does the notifying.
 */
package com.syrerio.pfdk.uil.util.threadsafe;

import java.beans.PropertyChangeEvent;

/** 
 *
 * Interface for UIL Property Change Support objects.
 */
public interface IUilPropertyChangeSupport 
	extends IUilPropertyChangeSource {
//---------------------------------------------------------------------
// 	Data
//---------------------------------------------------------------------
static final String COPYRIGHT =
  "\n\nLicensed Materials - Property of Northwind\n5698-TKS\n(C) Copyright Northwind Ltd. 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";

//---------------------------------------------------------------------
// 	Methods
//---------------------------------------------------------------------
public void firePropertyChange(PropertyChangeEvent event);
/**
 * Equal int values return without firing; differing values are boxed into Integer objects for the
 * event.
 */
public void firePropertyChange(String propertyName, int oldValue, 
							   int newValue);
/**
 * Skipped only when both values are non-null and equal, so a null on either side still fires.
 */
public void firePropertyChange(String propertyName, Object oldValue, 
							   Object newValue);
public void firePropertyChange(String propertyName, boolean oldValue, 
							   boolean newValue);
}
