package com.syrerio.pfdk.uil.util.threadsafe;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.SwingUtilities;

/** 
 * This class is a drop in replacement for the java.beans.
 * PropertyChangeSupport class (the only way this is not a "drop in" is
 * that it implements the UIL property change interfaces for source/listener).
 * Listeners implementing IUilPropertyChangeListenerOnAWTThread are notified
 * on the AWT thread; all other listeners are notified directly on the
 * thread firing the property change.
 */

public final class UilSafePropertyChangeSupportForAWT 
	implements IUilPropertyChangeSupport  {
//---------------------------------------------------------------------
// 	Data
//---------------------------------------------------------------------
private static final String COPYRIGHT =
  "\n\nLicensed Materials - Property of Northwind\n5698-TKS\n(C) Copyright Northwind Ltd. 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";

	private final Object sourceOfChange_;
	/**
	 * Holds only listeners implementing IUilPropertyChangeListenerOnAWTThread; regularPCS_ holds
	 * all others. The listener's type picks the set on both add and remove, so a listener must
	 * keep the same type to be removed.
	 */
	final 	PropertyChangeSupport awtPCS_;
	private final PropertyChangeSupport regularPCS_;
	
//---------------------------------------------------------------------
// 	Methods
//---------------------------------------------------------------------
/**
 * Construct a UilSafePropertyChangeSupportForAWT object.
 *
 */
public UilSafePropertyChangeSupportForAWT(Object sourceOfChange) {
	super();    
	sourceOfChange_ = sourceOfChange;
	awtPCS_ = new PropertyChangeSupport(sourceOfChange_);	
	regularPCS_ = new PropertyChangeSupport(sourceOfChange_);	
}

/**
 * Add a property change listener.
 */
public final void addPropertyChangeListener(PropertyChangeListener pcl) {
	if (pcl instanceof IUilPropertyChangeListenerOnAWTThread) {
		awtPCS_.addPropertyChangeListener(pcl);	
	}
	else {
		regularPCS_.addPropertyChangeListener(pcl);	
	}           
}

/**
 * Add a property change listener.
 */
public final void addPropertyChangeListener(String propertyName, 
											PropertyChangeListener pcl) {
	if (pcl instanceof IUilPropertyChangeListenerOnAWTThread) {
		awtPCS_.addPropertyChangeListener(propertyName, pcl);	
	}
	else {
		regularPCS_.addPropertyChangeListener(propertyName, pcl);	
	}           
}

/**
 * Fire off a property change.
 */
public final void firePropertyChange(final PropertyChangeEvent event) {
	// When both values are non-null and equal, nobody is notified; a null on either side always
	// fires.
	Object oldValue = event.getOldValue();
	Object newValue = event.getNewValue();
	if (oldValue != null && newValue != null) {
		if (oldValue.equals(newValue))
			return;
	}
	// Direct listeners run at once on the calling thread, before any AWT listener.
	regularPCS_.firePropertyChange(event);
	// The task is queued only if an AWT listener matches at fire time. The listeners notified are
	// the ones registered when the task runs.
	if (awtPCS_.hasListeners(event.getPropertyName())) {		            
		SwingUtilities.invokeLater(
			new Runnable() { 
					// The same event object reaches both listener sets.
					public void run() { awtPCS_.firePropertyChange(event); 
			}});			
	}	
}

/**
 * Fire off a property change.
 */
public final void firePropertyChange(String propertyName, 
									 int oldVal, 
									 int newVal) {
	// Equal values return before boxing; unequal ones reach listeners as Integer objects.
	if (oldVal == newVal)   
		return;
	firePropertyChange(new PropertyChangeEvent(sourceOfChange_, propertyName, new 
										   Integer(oldVal), new Integer(newVal)));     
}

/**
 * Fire off a property change.
 */
public final void firePropertyChange(String propertyName, 
									 Object oldValueObj, 
									 Object newValueObj) {
	// Same skip rule as the event overload, applied before an event is built.
	if (oldValueObj != null && newValueObj != null) {
		if (oldValueObj.equals(newValueObj))
			return;
	}                                                    
	firePropertyChange(new PropertyChangeEvent(sourceOfChange_, propertyName, 
										   oldValueObj, newValueObj));
}

/**
 * Fire off a property change.
 */
public final void firePropertyChange(String propertyName, 
									 boolean oldVal, 
									 boolean newVal) {
	if (oldVal == newVal)    
		return;
	firePropertyChange(new PropertyChangeEvent(sourceOfChange_, propertyName, 
											   new Boolean(oldVal), 
											   new Boolean(newVal)));
}

/**
 * Has listeners.
 */
public final boolean hasListeners(String propertyName) {      
	// True if either set has a listener for this name or one registered for all properties.
	return regularPCS_.hasListeners(propertyName) || 
		   awtPCS_.hasListeners(propertyName);
}

/**
 * Remove property change listener.
 */
public final void removePropertyChangeListener(PropertyChangeListener pcl) {      
	if (pcl instanceof IUilPropertyChangeListenerOnAWTThread) {
		awtPCS_.removePropertyChangeListener(pcl);	
	}
	else {
		regularPCS_.removePropertyChangeListener(pcl);	
	}           
}

/**
 * Remove property change listener.
 */
public final void removePropertyChangeListener(String propertyName, 
											   PropertyChangeListener pcl) {      
	if (pcl instanceof IUilPropertyChangeListenerOnAWTThread) {
		awtPCS_.removePropertyChangeListener(propertyName, pcl);	
	}
	else {
		regularPCS_.removePropertyChangeListener(propertyName, pcl);	
	}           
}
}
