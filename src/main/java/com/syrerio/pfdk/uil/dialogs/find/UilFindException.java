/*
 * Checked exception for the find dialog code, carrying either no detail or a caller-supplied
 * message through the standard Exception constructors.
 */
package com.syrerio.pfdk.uil.dialogs.find;

public class UilFindException extends Exception {

private final static String COPYRIGHT =
    "\n\nLicensed Materials - Property of Example Vendor" +
    "\n5698-TKS" +
    "\n(C) Copyright Example Vendor 2000. All rights reserved.\n" +
    "\nUS Government Users Restricted Rights - Use, duplication, or" +
    "\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

public UilFindException() {
    super();
}

public UilFindException(String message) {
    super(message);
}
}
