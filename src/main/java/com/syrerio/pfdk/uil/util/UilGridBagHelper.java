/*
 * Places Swing components into a container that uses GridBagLayout, keeping a cursor (currentRow_,
 * currentCol_) and a boolean grid of the cells already covered. The static addComponent overloads
 * copy their arguments into a new GridBagConstraints and pass it to the container, but only after
 * checking that the container's layout is a GridBagLayout. The instance addItem overloads fill in
 * the stored defaults and place the component at the cursor. They then mark each cell its span
 * covers and step the cursor right past covered cells. The grid grows whenever a placement or
 * cursor move would reach past its edge, and nextRow and nextColumn move the cursor on request.
 */
package com.syrerio.pfdk.uil.util;

import com.syrerio.pfdk.uil.UilRAS;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.border.Border;

public class UilGridBagHelper {

	/**
	 * Read once when the class loads; tracing also needs UilRAS.isTraceLogging() to be true at
	 * each call.
	 */
	public static final boolean DO_RAS = UilRAS.getDoRAS();

	private static final String CLASS_NAME = "UilGridBagHelper";

	private int currentRow_ = 0;

	private int currentCol_ = 0;

	private Container container_;

	private int rowCount_ = 0;

	private int columnCount_ = 0;

	private int defaultGridwidth_ = 1;

	private int defaultGridheight_ = 1;

	private int defaultAnchor_ = GridBagConstraints.NORTHWEST;

	private int defaultFill_ = GridBagConstraints.HORIZONTAL;

	private Insets defaultInsets_ = new Insets(0, 0, 0, 0);

	private double defaultWeightx_ = 1.0;

	private double defaultWeighty_ = 1.0;

	private int defaultIpadx_ = 0;

	private int defaultIpady_ = 0;

	private static int DEFAULT_ROWS = 10;

	private static int DEFAULT_COLUMNS = 10;

	/**
	 * Indexed [row][column] and sized rowCount_ by columnCount_; a cell is true once a placed
	 * component's span covers it.
	 */
	private boolean[][] spaceTaken_;

	// ////////////////////////////////////////////////////////
	// CONSTRUCTORS
	// ////////////////////////////////////////////////////////		
	
	
	public UilGridBagHelper(Container container) {
		// Create a new Uil helper. Default mode enough rows and columns are created to handle 10 standard size components.

		String methodSignature = "UilGridBagHelper (Container container)";
		if ((DO_RAS)&&(UilRAS.isTraceLogging()))
			UilRAS.entryPublic(CLASS_NAME, methodSignature);

		container_ = container;
		// rowCount_ and columnCount_ are still zero here, so initSpaceTaken visits no cells; the
		// new boolean array already holds false everywhere, and the counts are set just after.
		spaceTaken_ = new boolean[DEFAULT_ROWS][DEFAULT_COLUMNS];
		initSpaceTaken();
		rowCount_ = DEFAULT_ROWS;
		columnCount_ = DEFAULT_COLUMNS;

		if ((DO_RAS)&&(UilRAS.isTraceLogging()))
			UilRAS.exitPublic(CLASS_NAME, methodSignature);
	}
	
	
	public UilGridBagHelper(Container container, int width, int height) {
		// create a new uil helper. You specify the range for x and y

		String methodSignature = "UilGridBagHelper (Container container, int width, int height)";
		if ((DO_RAS)&&(UilRAS.isTraceLogging()))
			UilRAS.entryPublic(CLASS_NAME, methodSignature);

		// One row more than asked for is allocated: width 4 and height 3 give a grid of 4 rows by
		// 4 columns.
		height++;
		container_ = container;
		spaceTaken_ = new boolean[height][width];
		initSpaceTaken();
		rowCount_ = height;
		columnCount_ = width;

		if ((DO_RAS)&&(UilRAS.isTraceLogging()))
			UilRAS.exitPublic(CLASS_NAME, methodSignature);
	}	
	
	// ////////////////////////////////////////////////////////
	// STATIC FUNCTIONS
	// ////////////////////////////////////////////////////////		
	

	public static void addComponent(Container container, Component c, int x,
			int y, int width, int height, double weightx, double weighty,
			int fill, int align) {
		// convenience function for GridBagLayout
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.fill = fill;
		gbc.anchor = align;
		// This overload sets padding to zero and leaves insets at the GridBagConstraints default.
		gbc.ipadx = 0;
		gbc.ipady = 0;

		addComponent(container, c, gbc);
		gbc = null;
	}
	
	
	public static void addComponent(Container container, Component c, int x,
			int y, int width, int height, double weightx, double weighty,
			int ipadx, int ipady, int fill, int align) {
		// convenience function for GridBagLayout
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.ipadx = ipadx;
		gbc.ipady = ipady;
		gbc.fill = fill;
		gbc.anchor = align;

		addComponent(container, c, gbc);
		gbc = null;
	}
	
	
	public static void addComponent(Container container, Component c, int x,
			int y, int width, int height, double weightx, double weighty,
			Insets insets, int fill, int align) {
		// convenience function for GridBagLayout
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		// The Insets object is stored as passed, not copied here.
		gbc.insets = insets;
		gbc.fill = fill;
		gbc.anchor = align;

		addComponent(container, c, gbc);
		gbc = null;
	}
	
	
	public static void addComponent(Container container, Component c, int x,
			int y, int width, int height, double weightx, double weighty,
			Insets insets, int fill, int align, int ipadx, int ipady) {
		// convenience function for GridBagLayout
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.insets = insets;
		gbc.fill = fill;
		gbc.anchor = align;
		gbc.ipadx = ipadx;
		gbc.ipady = ipady;

		addComponent(container, c, gbc);
		gbc = null;
	}

	
	
	public static void addComponent(Container container, Component c,
			GridBagConstraints gbc) {

		LayoutManager mgr = container.getLayout();
		// A container with any other layout is rejected before add, with the exception message set
		// to that layout's toString.
		if (!(mgr instanceof GridBagLayout)) {
			throw new IllegalArgumentException(container.getLayout().toString());
		}

		container.add(c, gbc);
	}
	
	// ////////////////////////////////////////////////////////
	// NON-STATIC METHODS
	// ////////////////////////////////////////////////////////	
	

	public void addItem(Component c) {
		// uses all default values
		addItem(c, defaultGridwidth_, defaultGridheight_, defaultWeightx_,
				defaultWeighty_, defaultInsets_, defaultFill_, defaultAnchor_,
				defaultIpadx_, defaultIpady_);
		
	}
	
	
	public void addItem(Component c, int width, int height) {
		// uses default weights
		addItem(c, width, height, defaultWeightx_, defaultWeighty_,
				defaultInsets_, defaultFill_, defaultAnchor_,
				defaultIpadx_, defaultIpady_);
		
	}
	
	
	public void addItem(Component c, int width, int height, double weightx,
			double weighty) {
		// uses the defaults for insets, fill anchor and padding
		addItem(c, width, height, weightx, weighty,
				defaultInsets_, defaultFill_, defaultAnchor_,
				defaultIpadx_, defaultIpady_);
		
	}
	
	
	
	public void addItem(Component c, int width, int height, double weightx,
			double weighty, Insets insets, int fill, int anchor, int ipadx,
			int ipady) {
		
		String methodSignature = "addItem (Component component, int gridWidth, int gridHeight, double weightX, double weightY, Insets insets, int fill, int anchor, int ipadx, int ipady)";
		
		if ((DO_RAS)&&(UilRAS.isTraceLogging()))
			UilRAS.entryPublic(CLASS_NAME, methodSignature);
		
		// The component is placed at the cursor as it stands, before the grid is grown or marked.
		addComponent(container_, c, currentCol_, currentRow_, width, height,
				weightx, weighty, insets, fill, anchor, ipadx, ipady);
		
		// Growth uses <= so the cursor can move one past the span. With columnCount_ 10,
		// currentCol_ 8 and width 2, 10 <= 10 holds and the grid grows by 7 to 17 columns. Columns
		// 8 and 9 can then be marked, and the cursor can move to 10.
		if (columnCount_ <= currentCol_ + width) {
			incrColumnCount(width + 5);
		}
		if (rowCount_ <= currentRow_ + height) {
			incrRowCount(height + 5);
		}
		
		// Every covered cell is set to true without checking it first, so overlapping spans go
		// unnoticed.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				spaceTaken_[currentRow_ + y][currentCol_ + x] = true;
			}
		}
		
		// The cursor stays in the same row; addItem never wraps to a new row by itself.
		moveToNextColumn();
		
		if ((DO_RAS)&&(UilRAS.isTraceLogging()))
			UilRAS.exitPublic(CLASS_NAME, methodSignature);
		
	}
	
	
	public void addItem(JComponent c, int width, int height, double weightx, double weighty, Insets insets, int fill, int anchor, int ipadx, int ipady, Border b) {
	    // The border is set before placement, so it stays set even if addComponent throws.
	    c.setBorder(b);
		addItem(c, width, height, weightx, weighty, insets, fill, anchor, ipadx, ipady);
	}
	
	
	public void addItem(JComponent c, int width, int height, double weightx,
			double weighty, Border b) {
	    c.setBorder(b);
		addItem(c, width, height, weightx, weighty);
		
	}
	
	
	public void addItem(JComponent c, int width, int height, Border b) {
	    c.setBorder(b);
		addItem(c, width, height);
		
	}
	
	
	public void addItem(JComponent c, Border b) {
	    c.setBorder(b);
		addItem(c);
		
	}


	// get methods for constraints

	public int getDefaultAnchor() {
		return defaultAnchor_;
	}

	public int getDefaultFill() {
		return defaultFill_;
	}
	
	public int getDefaultGridheight() {
		return defaultGridheight_;
	}
	
	public int getDefaultGridwidth() {
		return defaultGridwidth_;
	}
	
	/**
	 * The stored Insets object itself is returned, so changing its fields changes the default for
	 * later addItem calls.
	 */
	public Insets getDefaultInsets() {
		return defaultInsets_;
	}
	
	public int getDefaultIpadx() {
		return defaultIpadx_;
	}
	
	public int getDefaultIpady() {
		return defaultIpady_;
	}
	
	public double getDefaultWeightx() {
		return defaultWeightx_;
	}
	
	public double getDefaultWeighty() {
		return defaultWeighty_;
	}


	private void incrColumnCount(int extraColumns) {
		columnCount_ += extraColumns;
		// clone copies only the outer array, so temp still points at the old row arrays. The new
		// spaceTaken_ no longer shares them, so reading them yields the old marks. Only the old
		// column range is copied, which leaves the added columns false.
		boolean[][] temp = spaceTaken_.clone();
		spaceTaken_ = new boolean[rowCount_][columnCount_];
		initSpaceTaken();
		for (int y = 0; y < rowCount_; y++) {
			for (int x = 0; x < (columnCount_ - extraColumns); x++) {
				spaceTaken_[y][x] = temp[y][x];
			}
		}
	}
	

	private void incrRowCount(int extraRows) {
		rowCount_ += extraRows;
		boolean[][] temp = spaceTaken_.clone();
		spaceTaken_ = new boolean[rowCount_][columnCount_];
		initSpaceTaken();
		// Only the old rows are copied; the added rows stay false.
		for (int y = 0; y < (rowCount_ - extraRows); y++) {
			for (int x = 0; x < columnCount_; x++) {
				spaceTaken_[y][x] = temp[y][x];
			}
		}
	}
	

	private void initSpaceTaken() {
		for (int y = 0; y < rowCount_; y++) {
			for (int x = 0; x < columnCount_; x++) {
				spaceTaken_[y][x] = false;
			}
		}
	}
	

	private void moveToNextColumn() {
		// The test is true when index currentCol_ + 1 would be past the end, so the grid grows
		// first and the step that follows stays in bounds.
		if (columnCount_ <= currentCol_ + 1) {
			incrColumnCount(5);
		}
		currentCol_ += 1;
		// Each recursive call advances one column. When it returns, the cursor sits on a free
		// cell, so this loop ends. A long run of covered cells keeps growing the grid to the
		// right.
		while (spaceTaken_[currentRow_][currentCol_]) {
			moveToNextColumn();
		}
	}
	

	/**
	 * Moves down one row to column 0, and keeps moving down while column 0 of that row is covered.
	 */
	private void moveToNextRow() {
		if (rowCount_ <= currentRow_ + 1) {
			incrRowCount(5);
		}
		currentRow_ += 1;
		currentCol_ = 0;
		while (spaceTaken_[currentRow_][currentCol_]) {
			moveToNextRow();
		}
	}


	/**
	 * Same steps as moveToNextColumn, open to callers for skipping a cell.
	 */
	public void nextColumn() {
		// move to the next column
		if (columnCount_ <= currentCol_ + 1) {
			incrColumnCount(5);
		}
		currentCol_ += 1;
		while (spaceTaken_[currentRow_][currentCol_]) {
			moveToNextColumn();
		}
	}

	
	/**
	 * Jumps x columns at once. With currentCol_ 3, x 4 and columnCount_ 6, 6 <= 7 holds, so the
	 * grid grows by 9 to 15 columns and the cursor lands on 7. If that cell is covered, the cursor
	 * then steps right one column at a time.
	 */
	public void nextColumn(int x) {
		// move to the next column
		if (columnCount_ <= currentCol_ + x) {
			incrColumnCount(x + 5);
		}
		currentCol_ += x;
		while (spaceTaken_[currentRow_][currentCol_]) {
			moveToNextColumn();
		}
	}

	
	/**
	 * Unlike moveToNextRow, a covered column 0 makes the cursor move right within the new row
	 * rather than down.
	 */
	public void nextRow() {
		// move to the next row
		if (rowCount_ <= currentRow_ + 1) {
			incrRowCount(5);
		}
		currentRow_ += 1;
		currentCol_ = 0;
		while (spaceTaken_[currentRow_][currentCol_]) {
			moveToNextColumn();
		}
	}

	
	/**
	 * Jumps y rows to column 0. With currentRow_ 2, y 3 and rowCount_ 5, 5 <= 5 holds, so the grid
	 * grows by 8 to 13 rows and the cursor lands on row 5.
	 */
	public void nextRow(int y) {
		// move to the next row
		if (rowCount_ <= currentRow_ + y) {
			incrRowCount(y + 5);
		}
		currentRow_ += y;
		currentCol_ = 0;
		while (spaceTaken_[currentRow_][currentCol_]) {
			moveToNextColumn();
		}
	}


	// set methods for constraints

	public void setDefaultAnchor(int anchor_) {
		this.defaultAnchor_ = anchor_;
	}

	
	public void setDefaultFill(int fill_) {
		this.defaultFill_ = fill_;
	}

	
	public void setDefaultGridheight(int gridheight_) {
		this.defaultGridheight_ = gridheight_;
	}

	
	public void setDefaultGridwidth(int gridwidth_) {
		this.defaultGridwidth_ = gridwidth_;
	}

	
	public void setDefaultInsets(Insets insets_) {
		// The reference is kept as given, so later changes to that object's fields affect every
		// addItem that uses the defaults.
		this.defaultInsets_ = insets_;
	}

	
	public void setDefaultIpadx(int ipadx_) {
		this.defaultIpadx_ = ipadx_;
	}

	
	public void setDefaultIpady(int ipady_) {
		this.defaultIpady_ = ipady_;
	}

	
	public void setDefaultWeightx(double weightx_) {
		this.defaultWeightx_ = weightx_;
	}

	
	public void setDefaultWeighty(double weighty_) {
		this.defaultWeighty_ = weighty_;
	}
	
} // end of class UilGridBagHelper
