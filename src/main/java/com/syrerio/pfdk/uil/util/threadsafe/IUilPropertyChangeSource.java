package com.syrerio.pfdk.uil.util.threadsafe;

/** 
 *
 * Interface for UIL Property Change Source objects.   
 */
public interface IUilPropertyChangeSource 
	extends IUilSimplePropertyChangeSource, IUilNamedPropertyChangeSource {
//---------------------------------------------------------------------
// 	Data
//---------------------------------------------------------------------
static final String COPYRIGHT =
  "\n\nLicensed Materials - Property of Northwind\n5698-TKS\n(C) Copyright Northwind Ltd. 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";
}
