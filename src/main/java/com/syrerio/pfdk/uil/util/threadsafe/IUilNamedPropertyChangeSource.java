package com.syrerio.pfdk.uil.util.threadsafe;

import java.beans.PropertyChangeListener;

/** 
 *
 * Interface for UIL Named Property Change Source objects.   
 */
public interface IUilNamedPropertyChangeSource {
//---------------------------------------------------------------------
// 	Data
//---------------------------------------------------------------------
static final String COPYRIGHT =
  "\n\nLicensed Materials - Property of Northwind\n5698-TKS\n(C) Copyright Northwind Ltd. 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";

//---------------------------------------------------------------------
// 	Methods
//---------------------------------------------------------------------
// Add a listener for a named property
void addPropertyChangeListener(String propertyName, 
							   PropertyChangeListener listener);

/**
 * In UilSafePropertyChangeSupportForAWT this is true when either listener set has a listener for
 * this name or one registered for all properties.
 */
boolean hasListeners(String propertyName);

// Remove a listener for a named property
void removePropertyChangeListener(String propertyName, 
								  PropertyChangeListener listener);
}
