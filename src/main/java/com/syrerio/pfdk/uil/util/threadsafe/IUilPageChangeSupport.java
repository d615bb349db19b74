/*
 * Adds firing to the page change source; in UilPageChangeSupport both fire methods end in one
 * PROP_PAGE property change, skipped when non-null old and new pages are equal.
 */
package com.syrerio.pfdk.uil.util.threadsafe;

/**
 *
 * Interface for UIL Page Change Support objects.
 */
public interface IUilPageChangeSupport extends IUilPageChangeSource
{
static final String COPYRIGHT =
  "\n\nLicensed Materials - Property of Northwind\n5698-TKS\n(C) Copyright Northwind Ltd. 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";

public void firePageChange(Object oldPage, Object newPage);
public void firePageChange(UilPageChangeEvent event);
}
