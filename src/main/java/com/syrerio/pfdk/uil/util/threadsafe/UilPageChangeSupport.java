/*
 * Delivers page changes by reusing the AWT-aware property change support: each listener is wrapped
 * in a PagePropertyListener, which implements the AWT marker interface, so wrappers are notified
 * through SwingUtilities.invokeLater rather than on the firing thread. A page change is fired as a
 * PROP_PAGE property change, and each wrapper turns the received property event back into a
 * UilPageChangeEvent. The pcls_ vector keeps the wrappers so removal can find them by the wrapped
 * listener.
 */
package com.syrerio.pfdk.uil.util.threadsafe;

import java.beans.PropertyChangeEvent;
import java.util.Vector;

/**
 * A UIL PageChangeSupport class
 *
 */


public final class UilPageChangeSupport implements IUilPageChangeSupport
{
  private static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Northwind\n5698-TKS\n(C) Copyright Northwind Ltd. 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";
    
  public static final String PROP_PAGE = "PROP_PAGE"; 
  private final UilSafePropertyChangeSupportForAWT awtPCS_;
  private final Object sourceOfChange_;
  /**
   * Wrappers in registration order; a listener added twice gets two wrappers, and removal drops
   * both.
   */
  private Vector pcls_ = new Vector(); 
  //---------------------------------------------------------------------------
  // Methods
  //---------------------------------------------------------------------------
  public UilPageChangeSupport(Object sourceOfChange)
  { 
	awtPCS_ = new UilSafePropertyChangeSupportForAWT(sourceOfChange);
	sourceOfChange_ = sourceOfChange;
  }

  public final void addPageChangeListener(IUilPageChangeListener listener)
  { 
	PagePropertyListener pcl = new PagePropertyListener(listener);
	pcls_.add(pcl);                           
	awtPCS_.addPropertyChangeListener(pcl);	
  }
  
  public final void firePageChange(UilPageChangeEvent event)
  {
	firePageChange(event.getOldPage(), event.getNewPage());
  }
	
  public final void firePageChange(Object oldPage, Object newPage)
	{
	  if (oldPage != null && newPage != null)
	  {
		if (oldPage.equals(newPage))
			return;
	  }
	  awtPCS_.firePropertyChange(PROP_PAGE, oldPage, newPage);
	}

  public final void removePageChangeListener(IUilPageChangeListener listener)
  { 
	PagePropertyListener pcl = null;
	for(int i=0; i<pcls_.size();i++)
	{
	  pcl = (PagePropertyListener)pcls_.get(i);
	  if (pcl.getPageChangeListener() == listener)
	  {
		awtPCS_.removePropertyChangeListener(pcl);
		pcls_.remove(pcl);
		// Steps back after a removal so the element that shifted into slot i is not skipped.
		i--;
	  }
	}
  }
  
  class PagePropertyListener implements IUilPropertyChangeListenerOnAWTThread
  {
	private IUilPageChangeListener pageListener_;
	PagePropertyListener(IUilPageChangeListener pc)
	{
	  pageListener_ = pc;
	}
	
	IUilPageChangeListener getPageChangeListener()
	{
	  return pageListener_;
	}
	public void propertyChange(PropertyChangeEvent event)
	{
	  // The source is the sourceOfChange given to the constructor, since the property support
	  // builds its events with it.
	  UilPageChangeEvent pce = new UilPageChangeEvent(event.getSource(),
											event.getOldValue(),
											event.getNewValue()); 
	  pageListener_.pageChanged(pce); 
	}
	  
  }
}
