package com.syrerio.pfdk.uil.help.Resources;

import java.util.ListResourceBundle;

/**
 * The resources of the help views.
 */
public class UilHelpResources extends ListResourceBundle
{
	private static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n" +
		"(C) Copyright Example Vendor 2000. All rights reserved." +
		"\n\nUS Government Users Restricted Rights - Use, duplication, or" +
		"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor." +
		"\n\n";

	private static final Object[][] contents_ =
	{
		// The classpath path of the image behind the component-level help view.
		{ "FDA_BACKGROUND", "com/syrerio/pfdk/uil/help/Resources/images/UilHelpBackground.gif" },
	};

	protected Object[][] getContents()
	{
		return contents_;
	}
}
