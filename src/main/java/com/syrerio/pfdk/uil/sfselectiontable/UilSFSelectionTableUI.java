package com.syrerio.pfdk.uil.sfselectiontable;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * The TableUI of a UilSFSelectionTable. A click on a row toggles the row's check and makes the
 * clicked cell the focus cell; Space toggles the focus row and the arrow keys move the focus cell.
 * All other keys keep the actions of BasicTableUI, so Ctrl+A calls the table's selectAll().
 *
 * JTable's constructor installs this UI before the UilSFSelectionTable has set its fields, so the
 * listeners read the table only when their events come.
 */
public class UilSFSelectionTableUI extends BasicTableUI
{

	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n(C) Copyright Example Vendor 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	protected FocusListener createFocusListener(){ return new Handler(); }

	protected MouseInputListener createMouseInputListener(){ return new Handler(); }

	/**
	 * Puts this UI's actions over the action names that the look and feel binds to the arrow keys
	 * and Space; the shared map of BasicTableUI stays the parent for the other names.
	 */
	protected void installKeyboardActions()
	{

	    super.installKeyboardActions();

	    ActionMap actionMap_ = new ActionMapUIResource();
	    actionMap_.put( "selectNextRow", new MoveAction( 1, 0 ) );
	    actionMap_.put( "selectPreviousRow", new MoveAction( -1, 0 ) );
	    actionMap_.put( "selectNextColumn", new MoveAction( 0, 1 ) );
	    actionMap_.put( "selectPreviousColumn", new MoveAction( 0, -1 ) );
	    actionMap_.put( "addToSelection", new ToggleAction() );
	    actionMap_.setParent( SwingUtilities.getUIActionMap( table ) );
	    SwingUtilities.replaceUIActionMap( table, actionMap_ );

	} // end of installKeyboardActions

	private void toggleRow( int row_ )
	{

	    UilSFSelectionTable table_ = ( UilSFSelectionTable )table;

	    table_.setViewRowSelected( row_, !table_.getViewRowSelected( row_ ) );
	    table_.updateStatus();

	} // end of toggleRow

	/**
	 * A left press on a cell makes it the focus cell and toggles its row; focus changes redraw the
	 * focus cell.
	 */
	private class Handler extends MouseInputAdapter implements FocusListener
	{

		private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n(C) Copyright Example Vendor 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

		public void mousePressed( MouseEvent event_ )
		{

		    UilSFSelectionTable table_ = ( UilSFSelectionTable )table;
		    int row_ = table_.rowAtPoint( event_.getPoint() );
		    int column_ = table_.columnAtPoint( event_.getPoint() );

		    if( !SwingUtilities.isLeftMouseButton( event_ ) || ( row_ == -1 ) || ( column_ == -1 ) )
			return;

		    table_.requestFocus();
		    table_.setFocusRow( row_ );
		    table_.setFocusColumn( column_ );
		    toggleRow( row_ );

		} // end of mousePressed

		public void focusGained( FocusEvent event_ ){ table.repaint(); }

		public void focusLost( FocusEvent event_ ){ table.repaint(); }

	} // end of Handler

	/**
	 * Moves the focus cell by one row or one column, staying inside the table.
	 */
	private class MoveAction extends AbstractAction
	{

		private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n(C) Copyright Example Vendor 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

		private int rowStep_;
		private int columnStep_;

		public MoveAction( int rowStep_, int columnStep_ )
		{

		    this.rowStep_ = rowStep_;
		    this.columnStep_ = columnStep_;

		} // end of MoveAction

		public void actionPerformed( ActionEvent event_ )
		{

		    UilSFSelectionTable table_ = ( UilSFSelectionTable )table;

		    if( rowStep_ != 0 )
			table_.setFocusRow( Math.max( 0, Math.min( table_.getFocusRow() + rowStep_, table_.getRowCount() - 1 ) ) );
		    else
			table_.setFocusColumn( Math.max( 0, Math.min( table_.getFocusColumn() + columnStep_, table_.getColumnCount() - 1 ) ) );

		    table_.scrollToCellFocusVisible();
		    table_.repaint();

		} // end of actionPerformed

	} // end of MoveAction

	/**
	 * Toggles the focus row, if it is shown.
	 */
	private class ToggleAction extends AbstractAction
	{

		private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n(C) Copyright Example Vendor 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

		public void actionPerformed( ActionEvent event_ )
		{

		    if( ( ( UilSFSelectionTable )table ).getFocusRow() < table.getRowCount() )
			toggleRow( ( ( UilSFSelectionTable )table ).getFocusRow() );

		} // end of actionPerformed

	} // end of ToggleAction

} // end of UilSFSelectionTableUI
