package com.syrerio.pfdk.uil.util;

import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * A panel that paints an image, stretched to the panel's size, behind its children.
 */
public class UilImagePanel extends JPanel
{
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n(C) Copyright Example Vendor 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Null, as UilImageLoader returns for a missing image, leaves the plain panel background.
	 */
	private ImageIcon image_;

	public UilImagePanel(ImageIcon image)
	{
		super();
		image_ = image;
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);

		if (image_ != null)
			g.drawImage(image_.getImage(), 0, 0, getWidth(), getHeight(), this);
	}
}
