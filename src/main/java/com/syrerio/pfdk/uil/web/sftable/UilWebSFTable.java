/*
 * Presents a sortable, filterable table on a web page by writing its data, column layout,
 * selection and sort state as JavaScript that the browser-side SFTable script turns into a grid.
 * getHeadContribution must run before getBodyContribution: its first call builds the action URL
 * and the script and image folder URLs that the body embeds, and until then those values print as
 * null. The action URL routes the browser's request back to handle, which reapplies the posted row
 * selection and sort column to this table.
 */
package com.syrerio.pfdk.uil.web.sftable;

import com.syrerio.intl.IntlPreferences;
import com.syrerio.pfdk.uil.sftable.UilSFTable;
import com.syrerio.pfdk.uil.web.IUilActionURL;
import com.syrerio.pfdk.uil.web.IUilActionURLCallback;
import com.syrerio.pfdk.uil.web.IUilServletContext;
import com.syrerio.pfdk.uil.web.IUilWebComponent;
import com.syrerio.pfdk.uil.web.IUilWebComponentUser;

import java.util.StringTokenizer;

import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * The <code>UilWebSFTable</code> class will reflect out a <code>UilSFTable</code> to be displayed on the Web. <br>
 * The UilSFTable class thinks it is running in a Java Window, but in fact this class sends the SFTable information out <br>
 * to the web as JavaScript code-generated HTML with JavaScript used to recreate the table grid.
 * 
 */
public class UilWebSFTable extends UilSFTable implements IUilWebComponent, IUilActionURLCallback {
	private static final String COPYRIGHT
		= "\n\n" +
		  "Licensed Materials - Property of IBM\n" + 
		  "5698-TKS\n" +
		  "(C) Copyright IBM Corp. 2000. All rights reserved.\n" +
		  "\n" +
		  "US Government Users Restricted Rights - Use, duplication, or\n" +
		  "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" +
		  "\n";
	/**
	 * Source of the action URL requested in getHeadContribution, with this table as the callback
	 * handler.
	 */
	IUilWebComponentUser			user;
    /**
     * Fallback web renderer for cells whose renderer does not implement IUilWebTableCellRenderer.
     */
    UilDefaultWebTableCellRenderer	defRenderer;
	/**
	 * Stays null until the first getHeadContribution, and doubles as the flag that the action,
	 * script and image URLs have been built.
	 */
	String							imageURL						= null;
	String							scriptURL						= null;
	/**
	 * One slot, filled by getHeadContribution; getActionURLs hands out this same array.
	 */
	IUilActionURL[]					actionURLs						= new IUilActionURL[1];

	/**
	 * Construct a new UilWebSFTable.
	 * 
	 * @param dm The table data model to be associated with this table.
	 * @param component A web component context for the table to live within.
	 * @param ip The intl. property set to associate with this table.
	 */
	public UilWebSFTable(TableModel dm, IUilWebComponentUser component, IntlPreferences ip) {
		super(dm, ip);
		user = component;
		setName("UilWebSFTable");
	}

	/**
	 * Calling super first and then registering under Object.class makes the web renderer the
	 * default for any column class without its own registered renderer.
	 */
	protected void createDefaultRenderers() {
	       super.createDefaultRenderers();
	       defRenderer = new UilDefaultWebTableCellRenderer();
	       setDefaultRenderer(Object.class, defRenderer);
	}

	/**
	 * Before getHeadContribution has run, the one entry is null.
	 */
	public IUilActionURL[] getActionURLs(IUilServletContext iusc) {
		return actionURLs;
	}
	public String getBodyContribution(IUilServletContext iusc) {
		StringBuffer sb = new StringBuffer();

		sb.append("<script language=\"JavaScript\">\r");
		sb.append("tableFrame  = \"self\";\r");
		// The action URL is written through its toString, which yields the URL the browser calls
		// back.
		sb.append(new StringBuffer("actionURL = \"").append(actionURLs[0]).append("\";\r").toString());
		sb.append(new StringBuffer("sortAscendingImg = \"").append(imageURL).append("sftable_sort_ascending_on.gif\";\r").toString());
		sb.append(new StringBuffer("sortDescendingImg = \"").append(imageURL).append("sftable_sort_descending_on.gif\";\r").toString());
		sb.append(new StringBuffer("filterOffImg = \"").append(imageURL).append("sftable_filter_off.gif\";\r").toString());
		sb.append(new StringBuffer("filterOnImg = \"").append(imageURL).append("sftable_filter_on.gif\";\r").toString());
		sb.append(new StringBuffer("checkOffImg = \"").append(imageURL).append("websftable_checkbox_off.gif\";\r").toString());
		sb.append(new StringBuffer("checkOnImg = \"").append(imageURL).append("websftable_checkbox_on.gif\";\r").toString());
		sb.append("var data = new DataModel();\r");
		sb.append("data.addColumn(");
		// Column names are escaped so quotes or markup in a name cannot end the script string;
		// with zero columns this writes data.addColumn().
		for (int col = 0; col < getColumnCount(); col++) {
			sb.append(new StringBuffer("\"").append(escapeForScriptString(getColumnName(col))).append("\"").toString());
			if (col+1 != getColumnCount()) {
				sb.append(", ");
			}
		}
		sb.append(");\r");
		for (int row = 0; row < getRowCount(); row++) {
			sb.append("data.addRow(");
			for (int col = 0; col < getColumnCount(); col++) {
				sb.append(new StringBuffer("\"").append(getHTMLValueAt(iusc, row, col)).append("\"").toString());
				if (col+1 != getColumnCount()) {
					sb.append(", ");
				}
			}
			sb.append(");\r");
		}
		sb.append("var sftable = new SFTable(data);\r");
		sb.append("sftable.setColumnProportions(");
		for (int col = 0; col < getColumnCount(); col++) {
			TableColumn tableColumn = columnModel.getColumn(col);
		    // Each width is a fraction of the total; widths 100 and 300 give 0.25 and 0.75.
		    sb.append(((float)tableColumn.getWidth()) / columnModel.getTotalColumnWidth());
			if (col+1 != getColumnCount()) {
				sb.append(", ");
			}
		}
		sb.append(");\r");
		sb.append("sftable.setSelectedRows(");
		// With no selection this writes sftable.setSelectedRows() with no arguments.
		int[] selectedRows= getSelectedRows();
		for (int i = 0; i < selectedRows.length; i++) {
			sb.append(selectedRows[i]);
			if (i+1 != selectedRows.length) {
				sb.append(", ");
			}
		}
		sb.append(");\r");
		sb.append(new StringBuffer("sftable.setTitle(\"").append(escapeForScriptString(getName())).append("\");\r").toString());
		sb.append("sftable.filtersOn = true;\r");
		// The model sort column is turned into a view index for the browser; handle converts the
		// posted index back to the model.
		sb.append(new StringBuffer("sftable.setSortedColumn(").append(convertColumnIndexToView(getColumnCurrentlySorted())).append(", ").append(getCurrentlySortedAscending()).append(");\r").toString());
		sb.append("document.write(sftable.getHTMLPlaceHolder());\r");
		sb.append("</script>\r");
		return sb.toString();
	}

	/**
	 * The cast fails when a column uses a renderer that is not a web renderer, and then
	 * defRenderer is used instead.
	 */
	private String getHTMLValueAt(IUilServletContext iusc, int row, int col) {
		IUilWebTableCellRenderer tcr;
		try {
			tcr = (IUilWebTableCellRenderer) getCellRenderer(row, col);
		} catch (ClassCastException cce) {
			tcr = defRenderer;
		}
		// escape for use inside a JavaScript string literal
		return escapeForScriptString(tcr.getWebTableCellRendererString(this, iusc, getValueAt(row, col), isRowSelected(row), row, col));
	}

	private static String escapeForScriptString(String text) {
		String s = String.valueOf(text);
		StringBuffer sb = new StringBuffer(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c == '<' || c == '>' || c == '&' || c == '\'' || c < 0x20 || c == 0x2028 || c == 0x2029) {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int p = hex.length(); p < 4; p++) {
					sb.append('0');
				}
				sb.append(hex);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public String getHTTPHeaderContribution(IUilServletContext iusc) {
		return "";
	}
	/**
	 * Only the first call, seen by a null imageURL, builds the URLs; later calls reuse them and
	 * emit just the script includes.
	 */
	public String getHeadContribution(IUilServletContext iusc) {
		StringBuffer sb = new StringBuffer();

		if (imageURL == null) {
			actionURLs[0] = user.createActionURL(iusc, null, this);
			scriptURL = iusc.buildURL("com/syrerio/pfdk/uil/web/js/");
			imageURL = iusc.buildURL("com/syrerio/pfdk/uil/resources/internal/");
		}

		sb.append(new StringBuffer("<script language=\"JavaScript\" src=\"").append(scriptURL).append("Utilities.js\"></script>\r").toString());
		sb.append(new StringBuffer("<script language=\"JavaScript\" src=\"").append(scriptURL).append("DataModel.js\"></script>\r").toString());
		sb.append(new StringBuffer("<script language=\"JavaScript\" src=\"").append(scriptURL).append("Filters.js\"></script>\r").toString());
		sb.append(new StringBuffer("<script language=\"JavaScript\" src=\"").append(scriptURL).append("Menu.js\"></script>\r").toString());
		sb.append(new StringBuffer("<script language=\"JavaScript\" src=\"").append(scriptURL).append("SFTable.js\"></script>\r").toString());
		return sb.toString();
	}
	/**
	 * Handle a callback from the browser for this table. <br>
	 * Restores the row selection sent by the browser and sorts the table by the requested column.
	 * 
	 * @param iusc The servlet context for the browser user.
	 */
	public void handle(IUilServletContext iusc) {
		// sortCol is a view column index, sortType starting with asc means ascending and anything
		// else descending, and selections is a comma-separated list of row indexes; if
		// getParameter returns null for any of them, the parse or tokenizer throws.
		int		sortColumn	 = Integer.parseInt(iusc.getParameter("sortCol"));
		boolean	ascending	 = iusc.getParameter("sortType").startsWith("asc");
		StringTokenizer	st	 = new StringTokenizer(iusc.getParameter("selections"), ",", false);

		// Clearing first leaves selected only the rows the browser posted.
		clearSelection();
		while (st.hasMoreTokens()) {
			int row = Integer.parseInt(st.nextToken());

			addRowSelectionInterval(row, row);
		}
		// The sort runs after the selection is restored, using the column converted back to model
		// order.
		sortByColumn(convertColumnIndexToModel(sortColumn), ascending);
	}
}
