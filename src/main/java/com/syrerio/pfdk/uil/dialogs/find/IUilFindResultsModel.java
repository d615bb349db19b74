package com.syrerio.pfdk.uil.dialogs.find;

import com.syrerio.pfdk.uil.sfselectiontable.UilSFSelectionTable;
import com.syrerio.pfdk.uil.sfselectiontable.UilSFSelectionTableModel;
import com.syrerio.pfdk.uil.sftable.IUilSFTableModel;
import com.syrerio.pfdk.uil.sftable.UilSFTable;

/* IUilFindResultsModel.java */

public interface IUilFindResultsModel {

   public final static String COPYRIGHT =
     "\n\nLicensed Materials - Property of Example Vendor" +
     "\n5698-TKS" +
     "\n(C) Copyright Example Vendor 2000. All rights reserved.\n" +
     "\nUS Government Users Restricted Rights - Use, duplication, or" +
     "\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

   /**
    * UilFindResultsTable asks for the selection table model only when isFindResultSelectable() is
    * true, and for the plain table model otherwise.
    */
   public void addFindResultsSFSelectionTableModelListener(UilSFSelectionTable listener);

   public void addFindResultsSFTableModelListener(UilSFTable listener);

   /**
    * Returns the width factor for each column for the table.
    * getColumnWidthFactor multiplies each column's current preferred width; a factor of 1.5 turns
    * 100 pixels into 150. It is asked only for the non-selectable table, for every index from 0.
    * @param columnIndex int
    * @return double
    */
   public double getColumnWidthFactor(int columnIndex);

   // Get the model to be used to create table indicating file spaces
   // that match the search criteria for the Find function
   public UilSFSelectionTableModel getFindResultsSFSelectionTableModel();

   // Get the model to be used to create table indicating file spaces
   // that match the search criteria for the Find function
   public IUilSFTableModel getFindResultsSFTableModel();

   // Returns whether results to a Find function are presented in a selectable form.
   // The results can be given as a table (non-selectable results) or a selectable
   // table (selectable results).
   public boolean isFindResultSelectable();

   /**
    * This is the counterpart of the add method for the same table type.
    */
   public void removeFindResultsSFSelectionTableModelListener(UilSFSelectionTable listener);

   public void removeFindResultsSFTableModelListener(UilSFTable listener);
}
