package com.syrerio.pfdk.uil.util.threadsafe;

import java.beans.PropertyChangeListener;

/** 
 *
 * Marker interface: listeners implementing it are notified on the
 * AWT thread.
 */
public interface IUilPropertyChangeListenerOnAWTThread 
	extends PropertyChangeListener {
//	Data
//---------------------------------------------------------------------
static final String COPYRIGHT =
  "\n\nLicensed Materials - Property of Northwind\n5698-TKS\n(C) Copyright Northwind Ltd. 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";
}
