package com.syrerio.pfdk.uil.dialogs.find;

import javax.swing.JPanel;

/* IUilFindData.java */

public interface IUilFindData {

   public final static String COPYRIGHT =
     "\n\nLicensed Materials - Property of Example Vendor" +
     "\n5698-TKS" +
     "\n(C) Copyright Example Vendor 2000. All rights reserved.\n" +
     "\nUS Government Users Restricted Rights - Use, duplication, or" +
     "\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

   // return the panel in which the user specifies the find data
   /**
    * UilFindPanel places the panel returned here directly into its criteria area, left of the
    * Start and Stop buttons.
    */
   public JPanel getPanel();
}
