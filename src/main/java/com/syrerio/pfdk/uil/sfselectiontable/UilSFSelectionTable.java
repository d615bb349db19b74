package com.syrerio.pfdk.uil.sfselectiontable;

import com.syrerio.intl.IntlPreferences;
import com.syrerio.intl.IntlUtilities;
import com.syrerio.pfdk.uil.UilRAS;
import com.syrerio.pfdk.uil.sftable.IUilFilter;
import com.syrerio.pfdk.uil.sftable.IUilSFTableModel;
import com.syrerio.pfdk.uil.sftable.UilSFTable;
import com.syrerio.pfdk.uil.sftable.UilSFTableStatusBorder;
import com.syrerio.pfdk.uil.sftable.UilSimpleBooleanFilter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * A UilSFTable whose model column 0 holds Boolean select checkboxes. Selection state lives in the
 * model, not in the JTable selection model, and listeners are told in user-row indices.
 */
public class UilSFSelectionTable extends UilSFTable
{

	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n(C) Copyright Example Vendor 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	private static final String CLASS_NAME = "UilSFSelectionTable";

	public static final boolean DO_RAS = UilRAS.getDoRAS();

	private UilSFSelectionTableModel selectionTableModel_;
	private EventListenerList selectionListenerList_ = new EventListenerList();
	private EventListenerList cellFocusListenerList_ = new EventListenerList();
	private int focusRow_ = 0;
	private int focusColumn_ = 0;

	private TableCellRenderer columnZeroRenderer_ = new ColumnZeroRenderer( this );

	private static Boolean trueValue_ = new Boolean( true );
	private static Boolean falseValue_ = new Boolean( false );

	private static final int SELECT_COLUMN_WIDTH = 65;
	
	/**
	 * Constructs a default UilSFSelectionTable,
	 * a UilSFSelectionTable using a default UilSFSelectionTableModel,
	 * a UilSFSelectionTable using a default UilSFSelectionTableModel and
	 * IntlPreferences.
	 */
	public UilSFSelectionTable() {this( new UilSFSelectionTableModel() );}
	public UilSFSelectionTable( IntlPreferences intlPreferences_ ) {this( new UilSFSelectionTableModel(), intlPreferences_ );}

	/**
	 * Constructs a UilSFSelectionTable using a given UilSFSelectionTableModel and
	 * IntlPreferences.
	 */
	public UilSFSelectionTable( UilSFSelectionTableModel model_ ) {this( model_, ( IntlPreferences )null );}
	public UilSFSelectionTable( UilSFSelectionTableModel model_, IntlPreferences intlPreferences_ )
	{

		super( model_, intlPreferences_ );

		// This must run after the superclass is built. It records selectionTableModel_ and
		// installs the UI, the column-0 filter and the fixed select-column width.
		setModel( model_ );

	} // end of UilSFSelectionTable

	/**
	 * Constructs a UilSFSelectionTable using a UilSFSelectionTableModel with a
	 * String, ListModel, Object[] or Vector header and Object[] or Vector data.
	 */
	public UilSFSelectionTable( String name_, Vector data_ ) {this( new UilSFSelectionTableModel( name_, data_ ) );}
	public UilSFSelectionTable( String name_, Vector data_, IntlPreferences intlPreferences_ ) {this( new UilSFSelectionTableModel( name_, data_ ), intlPreferences_ );}	
	public UilSFSelectionTable( String name_, ListModel data_ ) {this( new UilSFSelectionTableModel( name_, data_ ) );}
	public UilSFSelectionTable( String name_, ListModel data_, IntlPreferences intlPreferences_ ) {this( new UilSFSelectionTableModel( name_, data_ ), intlPreferences_ );}
	public UilSFSelectionTable( String name_, Object[] data_ ) {this( new UilSFSelectionTableModel( name_, data_ ) );}
	public UilSFSelectionTable( String name_, Object[] data_, IntlPreferences intlPreferences_ ) {this( new UilSFSelectionTableModel( name_, data_ ), intlPreferences_ );}
	public UilSFSelectionTable( Vector data_ ) {this( new UilSFSelectionTableModel( data_ ) );}
	public UilSFSelectionTable( Vector data_, IntlPreferences intlPreferences_ ) {this( new UilSFSelectionTableModel( data_ ), intlPreferences_ );}
	public UilSFSelectionTable( ListModel data_ ) {this( new UilSFSelectionTableModel( data_ ) );}
	public UilSFSelectionTable( ListModel data_, IntlPreferences intlPreferences_ ) {this( new UilSFSelectionTableModel( data_ ), intlPreferences_ );}
	public UilSFSelectionTable( Object[] data_ ) {this( new UilSFSelectionTableModel( data_ ) );}
	public UilSFSelectionTable( Object[] data_, IntlPreferences intlPreferences_ ) {this( new UilSFSelectionTableModel( data_ ), intlPreferences_ );}

	public void addUilSFSelectionTableCellFocusListener( IUilSFSelectionTableCellFocusListener listener_ ){ cellFocusListenerList_.add( IUilSFSelectionTableCellFocusListener.class, listener_ ); }
	public void addUilSFSelectionTableSelectionListener( IUilSFSelectionTableSelectionListener listener_ ){ selectionListenerList_.add( IUilSFSelectionTableSelectionListener.class, listener_ ); }

    /**
     * Clears the selection for this UilSFSelectionTable.
     */
    public void clearSelection()
    {

// selectionTableModel_ is only assigned in setModel. Until then the plain JTable behaviour
// applies.
if( selectionTableModel_ != null )
{

// Only rows that pass the filters are cleared; hidden rows keep their selection.
setAllUnfilteredRowsSelected( false );
updateStatus();

}
else
super.clearSelection();

    } // end of clearSelection

    /**
     * Sends each listener one event spanning rows 0 to count-1. An empty model sends nothing and
     * skips the repaint.
     */
    private void fireAllUserSelectionChanged( boolean selected_ )
    {

int rowCount_ = selectionTableModel_.getTotalRows();

if( rowCount_ == 0 )
return;

	    Object[] listeners_ = selectionListenerList_.getListenerList();

// EventListenerList stores class/listener pairs. Walking back from the last pair notifies the most
// recently added listener first.
for (int index_ = listeners_.length-2; index_ >= 0; index_-=2 )
	    {

		if( listeners_[ index_ ] == IUilSFSelectionTableSelectionListener.class )
		    {

				UilSFSelectionTableSelectionEvent event_ = new UilSFSelectionTableSelectionEvent( this, 0, rowCount_ - 1, selected_ );
				(( IUilSFSelectionTableSelectionListener )listeners_[ index_ + 1 ]).selectionChanged( event_ );

		    } // end of if

	    } // end of for

repaint();

    } // end of fireAllUserSelectionChanged

    /**
     * Fires one event per displayed row, each mapped to its user row. With 3 displayed rows,
     * listeners get three single-row events. Unlike the user variant, this does not repaint.
     */
    private void fireAllViewSelectionChanged( boolean selected_ )
    {

int rowCount_ = selectionTableModel_.getCurrentlyDisplayedRows();

if( rowCount_ == 0 )
return;

fireViewSelectionChanged( 0, rowCount_ - 1, selected_ );

    } // end of fireAllViewSelectionChanged

    /**
     * Builds a fresh event per listener, so one listener's setRow or setColumn can't change what
     * later listeners see.
     */
    private void fireCellFocusChanged( int row_, int column_ )
    {

	    Object[] listeners_ = cellFocusListenerList_.getListenerList();

for (int index_ = listeners_.length-2; index_ >= 0; index_-=2 )
	    {

		if( listeners_[ index_ ] == IUilSFSelectionTableCellFocusListener.class )
		    {

				UilSFSelectionTableCellFocusEvent event_ = new UilSFSelectionTableCellFocusEvent( this, row_, column_ );
				(( IUilSFSelectionTableCellFocusListener )listeners_[ index_ + 1 ]).cellFocusChanged( event_ );

		    } // end of if

	    } // end of for

} // end of fireCellFocusChanged

    private void fireUserSelectionChanged( int row_, boolean selected_ )
    {

	    Object[] listeners_ = selectionListenerList_.getListenerList();

for (int index_ = listeners_.length-2; index_ >= 0; index_-=2 )
	    {

		if( listeners_[ index_ ] == IUilSFSelectionTableSelectionListener.class )
		    {

				UilSFSelectionTableSelectionEvent event_ = new UilSFSelectionTableSelectionEvent( this, row_, row_, selected_ );
				(( IUilSFSelectionTableSelectionListener )listeners_[ index_ + 1 ]).selectionChanged( event_ );

		    } // end of if

	    } // end of for

    } // end of fireUserSelectionChanged

    private void fireViewSelectionChanged( int startRow_, int endRow_, boolean selected_ )
    {

	// Both ends are inclusive.
	for (int index_ = startRow_; index_ <= endRow_; ++index_ )
	    {

fireViewSelectionChanged( index_, selected_ );

	    } // end of for

    } // end of fireViewSelectionChanged

    private void fireViewSelectionChanged( int row_, boolean selected_ )
    {

// Translates the view row to its original model row, so listeners always receive user indices.
fireUserSelectionChanged( getUilSFTableModel().getOriginalRowIndex( row_ ), selected_ );

    } // end of fireViewSelectionChanged

    /**
     * Returns the model that provides some of the data for this table.
     */
    public UilSFSelectionTableModel getBaseModel(){ return selectionTableModel_; }

    /**
     * Returns the base model as a TableModel.
     */
    public TableModel getBooleanTableModel(){ return getBaseModel(); }

    /**
     * Returns the cell renderer for the column containing the selection
     * checkboxes or the base UilSFTable renderer for the rendering all other
     * columns.
     */
    public TableCellRenderer getCellRenderer( int row_, int column_ )
    {

        // Compares the model index, so the checkbox renderer follows the select column when
        // columns are reordered.
        return( ( convertColumnIndexToModel( column_ ) == 0 ) ? columnZeroRenderer_ : super.getCellRenderer( row_, column_ ) );

    } // end of getCellRenderer

    /**
     * Column selection is not supported; always returns false.
     */
    public boolean getColumnSelectionAllowed() { return false; }

    public IUilFilter getFilterForColumn( int column_ )
    {

// Returns null before a model is set.
if( selectionTableModel_ != null ) return selectionTableModel_.getFilterForColumn( column_ );
else
return null;

    } // end of getFilterForColumn

    public int getFocusColumn(){ return focusColumn_; }

    public int getFocusRow(){ return focusRow_; }

    /**
     * Returns an array that represents the selection.
     */
    public Boolean[] getSelectionArray(){ return selectionTableModel_.getSelectionArray(); }

    /**
     * Returns a Vector that represents the selection.
     */
    public Vector getSelectionVector(){ return selectionTableModel_.getSelectionVector(); }

    /**
     * Returns the model that provides the data displayed by this component.
     */
    public IUilSFTableModel getUilSFTableModel(){ return selectionTableModel_; }

    /**
     * Returns the status of the specified user row.
     */
    public boolean getUserRowSelected( int row_ ){ return selectionTableModel_.getUserRowSelected( row_ ); }

    /**
     * Returns the status of the specified view row.
     */
    public boolean getViewRowSelected( int row_ ){ return selectionTableModel_.getViewRowSelected( row_ ); }

    /**
     * Returns true if the table cell is editable.
     */
    public boolean isCellEditable( int row_, int column_ ) { return( ( convertColumnIndexToModel( column_ ) != 0 ) && super.isCellEditable( row_, column_ ) ); }

    protected void paintStatusBorder( UilSFTableStatusBorder statusBorder_ )
    {

// Show the total, displayed and selected row counts in the status border.
IUilSFTableModel model_ = getIUilSFTableModel();

Object[] values_ = new Object[]{ String.valueOf( model_.getTotalRows() ), 
                                 String.valueOf( model_.getCurrentlyDisplayedRows() ), 
                                 String.valueOf( selectionTableModel_.getSelectedRowCount() ) };
statusBorder_.setTitle( IntlUtilities.getString( getIntlPreferences(), "com.syrerio.pfdk.uil.resources.UilInternalResources", "TEXT_SFTABLE_STATUS_AREA", values_ ) );

    } // end of paintStatusBorder

    public Component prepareRenderer( TableCellRenderer renderer_, int row_, int column_ )
    {

Object value_ = getValueAt( row_, column_ );
   
// The selected look comes from the model's view-row state; the JTable selection is ignored.
boolean isSelected_ = getViewRowSelected( row_ );

// Only the focus cell is drawn with focus, and only while the table has focus.
boolean isFocusRow_ = ( getFocusRow() == row_ );
boolean isFocusColumn_ = ( getFocusColumn() == column_ );
return renderer_.getTableCellRendererComponent( this, value_, isSelected_, ( isFocusRow_ && isFocusColumn_ && hasFocus() ), row_, column_ );

    } // end of prepareRenderer

    public void removeUilSFSelectionTableCellFocusListener( IUilSFSelectionTableCellFocusListener listener_ ){ cellFocusListenerList_.remove( IUilSFSelectionTableCellFocusListener.class, listener_ ); }
    public void removeUilSFSelectionTableSelectionListener( IUilSFSelectionTableSelectionListener listener_ ){ selectionListenerList_.remove( IUilSFSelectionTableSelectionListener.class, listener_ ); }

    public void scrollToCellFocusVisible()
    {

scrollToCellVisible( getFocusRow(), getFocusColumn() );

    } // end of scrollToCellFocusVisible

    public void scrollToCellVisible( int row_, int column_ )
    {

// true includes the intercell spacing in the rectangle scrolled into view.
scrollRectToVisible( getCellRect( row_, column_, true ) );

    } // end of scrollToCellVisible

    /**
     * Selects all selectable cells in the table.
     */
    public void selectAll()
    {

// Select only the currently unfiltered rows when a selection model is present.
if( selectionTableModel_ != null )
{

setAllUnfilteredRowsSelected( true );
updateStatus();

}
else
super.selectAll();

    } // end of selectAll

    /**
     * Sets the selection state of the specified rows.  This simply delegates to
     * set all user rows.
     */
    public void setAllRowsSelected( boolean selected_ )
    {

// Covers every user row, including rows hidden by filters.
setAllUserRowsSelected( selected_ );

    } // end of setAllRowsSelected

    /**
     * Updates the model before firing, so listeners see the new state. Only rows passing the
     * filters change.
     */
    public void setAllUnfilteredRowsSelected( boolean selected_ )
    {

selectionTableModel_.setAllUnfilteredRowsSelected( selected_ );
fireAllViewSelectionChanged( selected_ );

    } // end of setAllUnfilteredRowsSelected

    /**
     * Affects all rows, filtered or not, and sends a single bulk event.
     */
    public void setAllUserRowsSelected( boolean selected_ )
    {

selectionTableModel_.setAllRowsSelected( selected_ );
fireAllUserSelectionChanged( selected_ );

    } // end of setAllUserRowsSelected

    /**
     * Sets the model that will be used to provide the data displayed
     * by this component.
     */
    public void setBaseModel( UilSFSelectionTableModel model_ )
    {

        setModel( model_ );

    } // end of setBaseModel

    /**
     * Column selection is not supported; this call is ignored.
     */
    public void setColumnSelectionAllowed( boolean columnSelectionAllowed_ ){}

    public void setFilterForColumn( IUilFilter filter_, int column_ )
    {

if( selectionTableModel_ != null ) selectionTableModel_.setFilterForColumn( filter_, column_ );

    } // end of setFilterForColumn

    /**
     * No range check is made, and listeners are notified even when the value is unchanged.
     */
    public void setFocusColumn( int focusColumn_ )
    {

this.focusColumn_ = focusColumn_;
fireCellFocusChanged( focusRow_, this.focusColumn_ );

    } // end of setFocusColumn

    /**
     * No range check is made, and listeners are notified even when the value is unchanged.
     */
    public void setFocusRow( int focusRow_ )
    {

this.focusRow_ = focusRow_;
fireCellFocusChanged( this.focusRow_, focusColumn_ );

    } // end of setFocusRow

    /**
     * The order matters. super.setModel must build the column model before getColumn(0), which
     * throws if the model has no columns.
     */
    public void setModel( UilSFSelectionTableModel model_ )
    {

        super.setModel( model_ );

        String methodName_ = "constructor";

        if( DO_RAS && UilRAS.isTraceLogging() )
            UilRAS.entryPublic( CLASS_NAME, methodName_ );
        
        // The custom UI is installed again on every model change.
        setUI( new UilSFSelectionTableUI() );
        
selectionTableModel_ = model_;        
UilSimpleBooleanFilter filter_ = new UilSimpleBooleanFilter();
// Replaces any filter already on column 0 with a Boolean filter, so rows can be shown by selection
// state.
selectionTableModel_.setFilterForColumn( filter_, 0 );

if( DO_RAS && UilRAS.isTraceLogging() )
            UilRAS.exitPublic( CLASS_NAME, methodName_ );

// Set up the special property for the first column containing the select checkboxes
// Index 0 of the column model is the select column. Equal preferred, min and max widths stop it
// from being resized.
TableColumn column_ = getColumnModel().getColumn( 0 );
column_.setPreferredWidth( SELECT_COLUMN_WIDTH );
column_.setMinWidth( SELECT_COLUMN_WIDTH );
column_.setMaxWidth( SELECT_COLUMN_WIDTH );

    } // end of setModel

    /**
     * Sets the status of the specified user row.
     */
    public void setUserRowSelected( int row_, boolean selected_ )
    {

selectionTableModel_.setUserRowSelected( row_, selected_ );
fireUserSelectionChanged( row_, selected_ );

    } // end of setUserRowSelected

    /**
     * Sets the status of the specified view row.
     */
    public void setViewRowSelected( int row_, boolean selected_ )
    {

selectionTableModel_.setViewRowSelected( row_, selected_ );
fireViewSelectionChanged( row_, selected_ );

    } // end of setViewRowSelected

    /**
     * super.updateUI installs the look-and-feel default, so the custom UI must be set again
     * afterwards.
     */
    public void updateUI() { super.updateUI(); setUI( new UilSFSelectionTableUI() ); }

/**
 * One checkbox instance paints every cell in the select column, so all of its state is reset on
 * each call.
 */
private static class ColumnZeroRenderer extends JCheckBox implements TableCellRenderer
{

private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n(C) Copyright Example Vendor 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

private final UilSFSelectionTable owner;
private boolean hasFocus_;
private Color selectedBackground_;
private Color normalBackground_;

public ColumnZeroRenderer( UilSFSelectionTable owner_ )
{

owner = owner_;
// The fixed grays ignore the look and feel. Selected rows use the darker shade.
selectedBackground_ = new Color( 168, 168, 168 );
normalBackground_ = new Color( 200, 200, 200 );
setHorizontalAlignment( SwingConstants.CENTER );

    } // end of ColumnZeroRenderer

    public Component getTableCellRendererComponent( JTable table_, Object value_, boolean isSelected_, boolean hasFocus_, int row_, int column_ )
    {

// Kept for paintBorder, which runs later while this cell is painted.
this.hasFocus_ = hasFocus_;

if( isSelected_ )
{

setBackground( selectedBackground_ );
setForeground( table_.getSelectionForeground() );

}
else
{

setBackground( normalBackground_ );
setForeground( table_.getForeground() );

}
// The value must be a Boolean or null; null draws an unchecked box.
setSelected( ( value_ == null ) ? false : ( ( Boolean )value_ ).booleanValue());

return this;

    } // end of getTableCellRendererComponent

    protected void paintBorder( Graphics g )
{

// Draw a dashed focus rectangle around the focus cell.
if( hasFocus_ )
    {

        g.setColor( Color.black );
        // Drawn before the border so that the border paints over the dashed outline.
        BasicGraphicsUtils.drawDashedRect( g, 0, 0, getWidth(), getHeight() );

    } // end of if

//the super methods paints the Border
super.paintBorder( g );

    } // end of paintBorder

} // end of ColumnZeroRenderer

} // end of UilSFSelectionTable
