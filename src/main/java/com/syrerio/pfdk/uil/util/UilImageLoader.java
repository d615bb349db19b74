package com.syrerio.pfdk.uil.util;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads the images that the UIL resource bundles name, by their path on the classpath.
 */
public class UilImageLoader
{
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n(C) Copyright Example Vendor 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Returns null when no image of that name is on the classpath.
	 */
	public static ImageIcon getImageIcon(String imageName)
	{
		URL url = UilImageLoader.class.getClassLoader().getResource(imageName);
		return (url == null) ? null : new ImageIcon(url);
	}
}
