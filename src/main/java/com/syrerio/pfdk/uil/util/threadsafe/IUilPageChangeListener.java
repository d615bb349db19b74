/*
 * Defines the callback for page changes; UilPageChangeSupport wraps each such listener and calls
 * pageChanged with a UilPageChangeEvent built from a PROP_PAGE property change.
 */
package com.syrerio.pfdk.uil.util.threadsafe;

import java.util.EventListener;

/**
 *
 * Interface for UIL Page Change Listener objects.
 */
public interface IUilPageChangeListener extends EventListener
{
static final String COPYRIGHT =
  "\n\nLicensed Materials - Property of Northwind\n5698-TKS\n(C) Copyright Northwind Ltd. 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";

public void pageChanged(UilPageChangeEvent event);
}
