/*
 * Declares the callback through which a UilSFSelectionTable reports row selection changes, and
 * extends EventListener so that listeners can be kept in an EventListenerList.
 */
package com.syrerio.pfdk.uil.sfselectiontable;

import java.util.EventListener;

public interface IUilSFSelectionTableSelectionListener extends EventListener
{

	String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n(C) Copyright Example Vendor 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * The event's rows are user rows, because view-row changes are mapped through
     * getOriginalRowIndex first; a change to all user rows arrives as one event spanning 0 to
     * total-1.
     */
    void selectionChanged(UilSFSelectionTableSelectionEvent event);

} // end of IUilSFSelectionTableSelectionListener
