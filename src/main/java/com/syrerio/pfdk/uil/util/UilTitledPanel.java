package com.syrerio.pfdk.uil.util;

import com.syrerio.pfdk.uil.help.UilTitleBarBorder;

import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * A panel that shows its title in a title bar border. Its layout starts as a GridBagLayout, so
 * UilGridBagHelper can lay it out.
 */
public class UilTitledPanel extends JPanel
{
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n(C) Copyright Example Vendor 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	public UilTitledPanel(String title)
	{
		super(new GridBagLayout());
		setBorder(new UilTitleBarBorder(title));
	}
}
