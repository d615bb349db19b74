/*
 * Declares the callback through which a UilSFSelectionTable reports that its focus cell has moved,
 * and extends EventListener so that listeners can be kept in an EventListenerList.
 */
package com.syrerio.pfdk.uil.sfselectiontable;

import java.util.EventListener;

public interface IUilSFSelectionTableCellFocusListener extends EventListener
{

	String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n(C) Copyright Example Vendor 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Called once per registration each time setFocusRow or setFocusColumn runs, even when the
	 * value has not changed.
	 */
	void cellFocusChanged(UilSFSelectionTableCellFocusEvent event);

} // end of IUilSFSelectionTableCellFocusListener
