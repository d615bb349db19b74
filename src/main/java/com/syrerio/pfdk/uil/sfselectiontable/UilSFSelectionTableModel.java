package com.syrerio.pfdk.uil.sfselectiontable;

import com.syrerio.intl.IntlUtilities;
import com.syrerio.pfdk.uil.sftable.UilSFTableModel;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.AbstractTableModel;

/**
 * A UilSFTableModel whose column 0 holds each item's selection as a Boolean and whose column 1
 * holds the item. User rows are the rows of the items; view rows are the rows shown after the
 * filters and the sort. A change of selection filters and sorts again.
 */
public class UilSFSelectionTableModel extends UilSFTableModel
{

	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n(C) Copyright Example Vendor 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	private static final String RESOURCES = "com.syrerio.pfdk.uil.resources.UilInternalResources";

	private SelectionModel selectionModel_;
	/**
	 * The number of view rows the listeners were last told of.
	 */
	private int shownRows_;

	/**
	 * A null name gives the items column the header from UilInternalResources. The items of a
	 * Vector or an array are copied; those of a ListModel are shown as the ListModel changes.
	 */
	public UilSFSelectionTableModel() {this( new Object[ 0 ] );}
	public UilSFSelectionTableModel( String name_, Vector data_ ) {this( name_, data_.toArray() );}
	public UilSFSelectionTableModel( String name_, ListModel data_ ) {this( new SelectionModel( name_, data_ ) );}
	public UilSFSelectionTableModel( String name_, Object[] data_ ) {this( name_, toListModel( data_ ) );}
	public UilSFSelectionTableModel( Vector data_ ) {this( ( String )null, data_ );}
	public UilSFSelectionTableModel( ListModel data_ ) {this( ( String )null, data_ );}
	public UilSFSelectionTableModel( Object[] data_ ) {this( ( String )null, data_ );}

	private UilSFSelectionTableModel( SelectionModel selectionModel_ )
	{

	    super( selectionModel_, null );

	    this.selectionModel_ = selectionModel_;
	    shownRows_ = getRowCount();

	} // end of UilSFSelectionTableModel

	private static ListModel toListModel( Object[] data_ )
	{

	    DefaultListModel listModel_ = new DefaultListModel();

	    for( int index_ = 0; index_ < data_.length; ++index_ )
		listModel_.addElement( data_[ index_ ] );

	    return listModel_;

	} // end of toListModel

	/**
	 * Tells the listeners of a new filter or sort as deleted, inserted and updated rows, never as
	 * one change of all data: JTable answers that by calling clearSelection(), which
	 * UilSFSelectionTable turns into unchecking every row shown.
	 */
	public void fireTableDataChanged()
	{

	    int oldRows_ = shownRows_;
	    shownRows_ = getRowCount();

	    if( shownRows_ < oldRows_ )
		fireTableRowsDeleted( shownRows_, oldRows_ - 1 );
	    else if( shownRows_ > oldRows_ )
		fireTableRowsInserted( oldRows_, shownRows_ - 1 );

	    if( Math.min( oldRows_, shownRows_ ) > 0 )
		fireTableRowsUpdated( 0, Math.min( oldRows_, shownRows_ ) - 1 );

	} // end of fireTableDataChanged

	public Boolean[] getSelectionArray(){ return ( Boolean[] )selectionModel_.selection_.toArray( new Boolean[ 0 ] ); }

	public Vector getSelectionVector(){ return new Vector( selectionModel_.selection_ ); }

	/**
	 * Counts the checked user rows, shown or not.
	 */
	public int getSelectedRowCount()
	{

	    int count_ = 0;

	    for( int index_ = 0; index_ < getTotalRows(); ++index_ )
		if( getUserRowSelected( index_ ) ) ++count_;

	    return count_;

	} // end of getSelectedRowCount

	public boolean getUserRowSelected( int row_ ){ return ( ( Boolean )selectionModel_.selection_.get( row_ ) ).booleanValue(); }

	public boolean getViewRowSelected( int row_ ){ return getUserRowSelected( getOriginalRowIndex( row_ ) ); }

	public void setAllRowsSelected( boolean selected_ )
	{

	    for( int index_ = 0; index_ < getTotalRows(); ++index_ )
		selectionModel_.selection_.set( index_, Boolean.valueOf( selected_ ) );

	    selectionModel_.fireTableRowsUpdated( 0, getTotalRows() - 1 );

	} // end of setAllRowsSelected

	/**
	 * Sets the rows shown, that is the rows the active filters pass.
	 */
	public void setAllUnfilteredRowsSelected( boolean selected_ )
	{

	    // The view rows are mapped before the one event, which filters and sorts again.
	    for( int index_ = 0; index_ < getRowCount(); ++index_ )
		selectionModel_.selection_.set( getOriginalRowIndex( index_ ), Boolean.valueOf( selected_ ) );

	    selectionModel_.fireTableRowsUpdated( 0, getTotalRows() - 1 );

	} // end of setAllUnfilteredRowsSelected

	public void setUserRowSelected( int row_, boolean selected_ )
	{

	    selectionModel_.selection_.set( row_, Boolean.valueOf( selected_ ) );
	    selectionModel_.fireTableRowsUpdated( row_, row_ );

	} // end of setUserRowSelected

	public void setViewRowSelected( int row_, boolean selected_ ){ setUserRowSelected( getOriginalRowIndex( row_ ), selected_ ); }

	/**
	 * The user rows: column 0 the selection, column 1 the item. The selection follows the items'
	 * insertions and removals, a new item being unchecked.
	 */
	private static class SelectionModel extends AbstractTableModel implements ListDataListener
	{

		private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n(C) Copyright Example Vendor 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

		private ListModel items_;
		private Vector selection_ = new Vector();
		private String[] names_;

		public SelectionModel( String name_, ListModel items_ )
		{

		    ResourceBundle bundle_ = IntlUtilities.getBundle( null, RESOURCES );
		    names_ = new String[]{ bundle_.getString( "TEXT_SFSELECTIONTABLE_SELECT_HEADER" ),
					   ( name_ == null ) ? bundle_.getString( "TEXT_SFSELECTIONTABLE_ITEMS_HEADER" ) : name_ };

		    this.items_ = items_;
		    for( int index_ = 0; index_ < items_.getSize(); ++index_ )
			selection_.addElement( Boolean.FALSE );
		    items_.addListDataListener( this );

		} // end of SelectionModel

		public Class getColumnClass( int column_ ){ return ( column_ == 0 ) ? Boolean.class : Object.class; }

		public int getColumnCount(){ return 2; }

		public String getColumnName( int column_ ){ return names_[ column_ ]; }

		public int getRowCount(){ return selection_.size(); }

		public Object getValueAt( int row_, int column_ ){ return ( column_ == 0 ) ? selection_.get( row_ ) : items_.getElementAt( row_ ); }

		public void contentsChanged( ListDataEvent event_ ){ fireTableDataChanged(); }

		public void intervalAdded( ListDataEvent event_ )
		{

		    for( int index_ = event_.getIndex0(); index_ <= event_.getIndex1(); ++index_ )
			selection_.insertElementAt( Boolean.FALSE, index_ );
		    fireTableRowsInserted( event_.getIndex0(), event_.getIndex1() );

		} // end of intervalAdded

		public void intervalRemoved( ListDataEvent event_ )
		{

		    for( int index_ = event_.getIndex1(); index_ >= event_.getIndex0(); --index_ )
			selection_.removeElementAt( index_ );
		    fireTableRowsDeleted( event_.getIndex0(), event_.getIndex1() );

		} // end of intervalRemoved

	} // end of SelectionModel

} // end of UilSFSelectionTableModel
