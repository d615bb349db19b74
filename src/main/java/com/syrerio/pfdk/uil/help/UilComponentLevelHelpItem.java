/*
 * Holds a mutable title and help-text pair. UilComponentLevelHelpData stores a new one for each
 * component it registers, and the help view shows both strings when that component gains focus.
 */
package com.syrerio.pfdk.uil.help;

/**
 * The help title and help text anchored on a component.
 * 
 *  
 */
public class UilComponentLevelHelpItem
{
	private static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n" +
		"(C) Copyright Example Vendor 2000. All rights reserved." +
		"\n\nUS Government Users Restricted Rights - Use, duplication, or" +
		"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor." +
		"\n\n";

	/**
	 * Either field may stay null; the help view shows null as an empty string.
	 */
	private String title_ = null;
	private String help_ = null;

	public UilComponentLevelHelpItem(String title, String help)
	{
		super();
		this.title_ = title;
		this.help_ = help;
	}

	/**
	 * Leaves both title and help null until the setters fill them.
	 */
	public UilComponentLevelHelpItem()
	{
		super();
	}

	public String getHelp()
	{
		return help_;
	}

	public String getTitle()
	{
		return title_;
	}

	public void setHelp(String string)
	{
		help_ = string;
	}

	public void setTitle(String string)
	{
		title_ = string;
	}
}
