/*
 * Holds the dotted, package-qualified names of an icon bundle and a map bundle as public string
 * constants that other code can look up; the class has no methods or instance state.
 */
package com.syrerio.pfdk.uil.resources;

public class UilCommonRepository
{

    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n(C) Copyright Example Vendor 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * Both names sit under this class's own resources package.
     */
    public static final String ICON_IMAGE_BUNDLE_NAME = "com.syrerio.pfdk.uil.resources.icons.UilCommonIconBundle";
    public static final String MAP_IMAGE_BUNDLE_NAME = "com.syrerio.pfdk.uil.resources.maps.UilCommonMapBundle";

} // end of UilCommonRepository
