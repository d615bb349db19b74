package com.syrerio.pfdk.uil.help;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.ImageIcon;

/**
 * Contains component-level help data for a container. 
 * 
 *  
 */
public class UilComponentLevelHelpData
{
	private static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n" +
		"(C) Copyright Example Vendor 2000. All rights reserved." +
		"\n\nUS Government Users Restricted Rights - Use, duplication, or" +
		"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor." +
		"\n\n";

	/**
	 * Keys use Component's equals and hashCode. Adding the same component again replaces its
	 * earlier item.
	 */
	private HashMap map_ = new HashMap(); // Maps a component to its help item

	private ImageIcon icon_; // the image icon that appears in the FDA;
								// null means no image

	public UilComponentLevelHelpData(ImageIcon icon)
	{
		this();

		this.icon_ = icon;
	}

	/**
	 * Constructor.
	 */
	public UilComponentLevelHelpData()
	{
		super();
	}

	/**
	 * Only the help icon is used.
	 */
	public UilComponentLevelHelpData(ImageIcon icon, ImageIcon helpIcon)
	{
		// The first icon is discarded. helpIcon becomes the only icon this object keeps.
		this(helpIcon);
	}

	/**
	 * Only the help icon is used; the other arguments are ignored.
	 */
	public UilComponentLevelHelpData(ImageIcon defaultIcon, ImageIcon helpIcon,
			boolean showButtonBar, boolean showToolBar,
			boolean allowStartEditOnTrigger)
	{
		this(helpIcon);
	}

	public void addComponentLevelHelpItem(Component component,
			UilComponentLevelHelpItem item)
	{
		// A null item still registers the component, with a null title and null help. That
		// component then counts as having help.
		if(item != null)
			addComponentLevelHelpItem(component, item.getTitle(), item.getHelp());
		else
			addComponentLevelHelpItem(component, null, null);
	}

	public void addComponentLevelHelpItem(Component component, String title,
			String helpData)
	{
		// A null component is ignored and nothing is stored.
		if (component != null)
		{
			UilComponentLevelHelpItem clhi;

			clhi = new UilComponentLevelHelpItem(title, helpData);
			map_.put(component, clhi);
		}
	}

	public Component[] getComponentLevelHelpComponents()
	{
		// Return the components in this container which have definitions
		// on a component-wide basis.

		Component[] rv = new Component[map_.size()];

		// The HashMap gives no fixed order, so callers must not rely on the order of this array.
		rv = (Component[]) map_.keySet().toArray(rv);

		return rv;
	}

	public UilComponentLevelHelpItem getComponentLevelHelpItem(Component component)
	{
		// Returns null for a component that was never added.
		return (UilComponentLevelHelpItem) map_.get(component);
	}

	public ImageIcon getHelpIcon()
	{
		return icon_;
	}
}
