package com.syrerio.pfdk.uil.util.threadsafe;

import java.beans.PropertyChangeListener;

/** 
 *
 * Interface for UIL Simple Property Change Source objects.   
 */
public interface IUilSimplePropertyChangeSource {
//---------------------------------------------------------------------
// 	Data
//---------------------------------------------------------------------
static final String COPYRIGHT =
  "\n\nLicensed Materials - Property of Northwind\n5698-TKS\n(C) Copyright Northwind Ltd. 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";

//---------------------------------------------------------------------
// 	Methods
//---------------------------------------------------------------------
// Add a listener
void addPropertyChangeListener(PropertyChangeListener listener);

// Remove a listener
void removePropertyChangeListener(PropertyChangeListener listener);
}
