/*
 * Shared constants for the UI layer: compile-time strings and a flag, inset sizes combined into
 * ready-made empty borders for laying out a row of components and the space around a container, a
 * color palette, and the base names of two image resource bundles. A class that implements the
 * interface, as the logger class does, can use these names without qualifying them.
 */
package com.syrerio.pfdk.uil;

import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ColorUIResource;

public interface IUilConstants
{
	//
	// Constants.
	//

	public static final String PFDK_COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n5698-TKS\n(C) Copyright Sample Vendor 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	/**
	 * This is a compile-time constant, so classes that read it are compiled against its value.
	 * Changing it means recompiling every class that uses it, and the same holds for the other
	 * primitive and string constants here.
	 */
	public static final boolean DEVELOPMENT_TIME = false;

	public static final String BLANK_SPACE = " ";
	public static final String EMPTY_STRING = "";

	//
	// UIL styles.
	//

	public static final int EMPTY_BORDER_TOP = 5;
	public static final int EMPTY_BORDER_LEFT = 5;
	public static final int EMPTY_BORDER_BOTTOM = 5;
	public static final int EMPTY_BORDER_RIGHT = 5;

	public static final int EMPTY_BORDER_HGAP = 10;
	public static final int EMPTY_BORDER_VGAP = 10;

	/**
	 * EmptyBorder takes top, left, bottom and right. The left item has no left inset and the right
	 * item has no right inset, so a row sits flush with its container while its neighbours stay
	 * apart. A left item beside a middle item leaves 5 + 5 = 10 pixels between them.
	 */
	public static final EmptyBorder LEFT_ITEM_BORDER   = new EmptyBorder( EMPTY_BORDER_TOP, 0, EMPTY_BORDER_BOTTOM, EMPTY_BORDER_RIGHT );
	public static final EmptyBorder MIDDLE_ITEM_BORDER = new EmptyBorder( EMPTY_BORDER_TOP, EMPTY_BORDER_LEFT, EMPTY_BORDER_BOTTOM, EMPTY_BORDER_RIGHT );
	public static final EmptyBorder RIGHT_ITEM_BORDER  = new EmptyBorder( EMPTY_BORDER_TOP, EMPTY_BORDER_LEFT, EMPTY_BORDER_BOTTOM, 0 );
	public static final EmptyBorder OUTSIDE_BORDER     = new EmptyBorder( 15, 15, 15, 15 );

	/**
	 * ColorUIResource marks a color as a look-and-feel resource. Swing treats component properties
	 * set from these as replaceable when the look and feel is reinstalled, which it does not do
	 * for plain Color values.
	 */
	public static final ColorUIResource TIVOLI_COLOR_1 = new ColorUIResource( 204, 204, 255 );
	public static final ColorUIResource TIVOLI_COLOR_2 = new ColorUIResource( 188, 188, 200 );
	public static final ColorUIResource TIVOLI_COLOR_3 = new ColorUIResource( 169, 169, 197 );
	public static final ColorUIResource TIVOLI_COLOR_4 = new ColorUIResource( 151, 151, 179 );
	public static final ColorUIResource TIVOLI_COLOR_5 = new ColorUIResource( 126, 126, 175 );
	public static final ColorUIResource TIVOLI_COLOR_6 = new ColorUIResource( 82, 87, 130 );
	public static final ColorUIResource TIVOLI_COLOR_7 = new ColorUIResource( 217, 217, 231 );

	public static final ColorUIResource TIVOLI_COLOR_A = new ColorUIResource( 240, 240, 240 );
	public static final ColorUIResource TIVOLI_COLOR_B = new ColorUIResource( 204, 204, 204 );
	public static final ColorUIResource TIVOLI_COLOR_C = new ColorUIResource( 153, 153, 153 );
	public static final ColorUIResource TIVOLI_COLOR_D = new ColorUIResource( 102, 102, 102 );
	public static final ColorUIResource TIVOLI_COLOR_E = new ColorUIResource(   0,   0,   0 );
	public static final ColorUIResource TIVOLI_COLOR_F = new ColorUIResource( 255, 255, 255 );

	/**
	 * These names repeat RGB values from the sets above: LIGHT_GRAY, GRAY, DARK_GRAY and WHITE
	 * match B, C, D and F, and BLUE matches 1. They are separate objects, so compare them with
	 * equals, not ==.
	 */
	public static final ColorUIResource LIGHT_GRAY = new ColorUIResource( 204, 204, 204 );
	public static final ColorUIResource GRAY = new ColorUIResource( 153, 153, 153 );
	public static final ColorUIResource DARK_GRAY = new ColorUIResource( 102, 102, 102 );

	public static final ColorUIResource PURPLE = new ColorUIResource( 153, 153, 204 );
	public static final ColorUIResource WHITE = new ColorUIResource( 255, 255, 255 );
	public static final ColorUIResource BLUE = new ColorUIResource( 204, 204, 255 );
	public static final ColorUIResource DARK_BLUE = new ColorUIResource( 102, 102, 153 );

	//
	// ResourceBundle names.
	//

	public final static String ICON_IMAGE_BUNDLE_NAME = "com.syrerio.pfdk.uil.resources.icons.UilCommonIconBundle";
	public final static String MAP_IMAGE_BUNDLE_NAME  = "com.syrerio.pfdk.uil.resources.maps.UilCommonMapBundle";

}
