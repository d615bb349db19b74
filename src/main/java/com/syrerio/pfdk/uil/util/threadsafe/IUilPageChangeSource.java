/*
 * Registration contract for page change listeners; in UilPageChangeSupport, adding wraps the
 * listener, and removing drops every wrapper holding that same listener instance, compared by
 * identity.
 */
package com.syrerio.pfdk.uil.util.threadsafe;

/**
 *
 * Interface for UIL Page Change Source objects.
 */
public interface IUilPageChangeSource
{
static final String COPYRIGHT =
  "\n\nLicensed Materials - Property of Northwind\n5698-TKS\n(C) Copyright Northwind Ltd. 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";

public void addPageChangeListener(IUilPageChangeListener listener);
public void removePageChangeListener(IUilPageChangeListener listener);
}
