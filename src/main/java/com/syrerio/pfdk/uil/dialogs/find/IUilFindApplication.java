package com.syrerio.pfdk.uil.dialogs.find;

/* IUilFindApplication.java */

/**
 * The search itself runs in run(). UilFindPanel starts it on a new thread only when
 * initialize() returns false, then lowers that thread to minimum priority.
 */
public interface IUilFindApplication extends Runnable {

   public final static String COPYRIGHT =
     "\n\nLicensed Materials - Property of Example Vendor" +
     "\n5698-TKS" +
     "\n(C) Copyright Example Vendor 2000. All rights reserved.\n" +
     "\nUS Government Users Restricted Rights - Use, duplication, or" +
     "\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

   // called to free up resources being used on PFRO
   // e.g. close search currently executing on the server
   // this method is invoked in the Swing event thread
   public void cleanup();

   // called to retrieve user specified find data
   // this method is invoked in the Swing event thread
   public IUilFindData getFindData();

   // called to retrieve the model holding the results of the Find function
   public IUilFindResultsModel getFindResultsModel();

   // called to initialize resources that may take awhile to initialize e.g. Agent queries;
   // the find thread is run only when this returns false.
   public boolean initialize();

   // called to stop the search currently being executed (or at least try to stop it)
   public void stopFind();
}
