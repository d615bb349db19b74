// SFTable: the web table of a UilWebSFTable. The page sets tableFrame, actionURL and the image
// variables (sortAscendingImg, sortDescendingImg, filterOffImg, filterOnImg, checkOffImg,
// checkOnImg) before it builds the table. Row numbers are those of the rows as the server sent
// them; a sort sends sortCol, sortType and the selected rows to actionURL, and the server sends
// the page again. The typed filter texts cross that reload in the fragment of the sort's URL,
// which the browser keeps and does not send, and the table applies them when it is built.

// Every SFTable of the page, so that the handlers in its HTML can reach it by number.
var sfTables = [];

function SFTable(data)
{
	this.data = data;
	this.id = "sftable" + sfTables.length;
	this.ref = "sfTables[" + sfTables.length + "]";
	sfTables.push(this);
	this.proportions = [];
	this.selected = [];
	this.title = "";
	this.filtersOn = false;
	this.sortedColumn = -1;
	this.sortedAscending = true;
	this.filters = new Filters(data.columns.length);
	var texts = location.hash.substring(1).split(",");
	for (var i = 0; i < texts.length && i < data.columns.length; i++)
		this.filters.setText(i, decodeURIComponent(texts[i]));
	this.rowTexts = [];
}

// Takes one share of the table's width for each column.
SFTable.prototype.setColumnProportions = function()
{
	this.proportions = [];
	for (var i = 0; i < arguments.length; i++)
		this.proportions.push(arguments[i]);
};

// Takes the numbers of the rows to show selected.
SFTable.prototype.setSelectedRows = function()
{
	this.selected = [];
	for (var i = 0; i < arguments.length; i++)
		this.selected[arguments[i]] = true;
};

SFTable.prototype.setTitle = function(title)
{
	this.title = title;
};

// column is -1 when the rows are in their own order.
SFTable.prototype.setSortedColumn = function(column, ascending)
{
	this.sortedColumn = column;
	this.sortedAscending = ascending;
};

// Returns the HTML of the whole table, for the page to write where the table goes.
SFTable.prototype.getHTMLPlaceHolder = function()
{
	var columns = this.data.columns;
	var html = "<div id=\"" + this.id + "\" style=\"font: 10pt sans-serif;\">";
	html += "<div style=\"font-weight: bold; padding: 4px; background: #E0E0E0; border: 1px solid #A0A0A0;\">" + escapeHTML(this.title) + "</div>";
	html += "<table width=\"100%\" cellspacing=\"0\" cellpadding=\"3\" border=\"1\" style=\"border-collapse: collapse; border-color: #C0C0C0;\">";
	html += "<tr style=\"background: #F0F0F0;\"><th width=\"20\"></th>";
	for (var c = 0; c < columns.length; c++) {
		html += "<th width=\"" + (this.proportions[c] * 100) + "%\" style=\"cursor: pointer;\" onclick=\"" + this.ref + ".showMenu(" + c + ", event)\">" + escapeHTML(columns[c]);
		if (c == this.sortedColumn)
			html += " <img src=\"" + (this.sortedAscending ? sortAscendingImg : sortDescendingImg) + "\">";
		html += "</th>";
	}
	html += "</tr>";
	if (this.filtersOn) {
		html += "<tr><td></td>";
		for (var c = 0; c < columns.length; c++)
			html += "<td style=\"white-space: nowrap;\"><img id=\"" + this.id + "_filter" + c + "\" src=\"" + (this.filters.isActive(c) ? filterOnImg : filterOffImg) + "\"> <input type=\"text\" size=\"8\" value=\"" + escapeHTML(this.filters.texts[c]) + "\" oninput=\"" + this.ref + ".filter(" + c + ", this.value)\"></td>";
		html += "</tr>";
	}
	// The texts of the cells are worked out only when a carried filter text needs them.
	var filtered = this.filters.texts.join("") != "";
	for (var r = 0; r < this.data.rows.length; r++) {
		var row = this.data.rows[r];
		html += "<tr id=\"" + this.id + "_row" + r + "\" style=\"" + (this.selected[r] ? "background: #C8D8F0;" : "") + (filtered && !this.filters.accepts(this.getRowTexts(r)) ? "display: none;" : "") + "\">";
		html += "<td align=\"center\"><img id=\"" + this.id + "_check" + r + "\" src=\"" + (this.selected[r] ? checkOnImg : checkOffImg) + "\" style=\"cursor: pointer;\" onclick=\"" + this.ref + ".toggleRow(" + r + ")\"></td>";
		for (var c = 0; c < row.length; c++)
			html += "<td>" + row[c] + "</td>";
		html += "</tr>";
	}
	return html + "</table></div>";
};

// Selects the row if it is not selected and deselects it if it is.
SFTable.prototype.toggleRow = function(row)
{
	this.selected[row] = !this.selected[row];
	document.getElementById(this.id + "_check" + row).src = this.selected[row] ? checkOnImg : checkOffImg;
	document.getElementById(this.id + "_row" + row).style.background = this.selected[row] ? "#C8D8F0" : "";
};

SFTable.prototype.getSelectedRows = function()
{
	var rows = [];
	for (var r = 0; r < this.data.rows.length; r++)
		if (this.selected[r])
			rows.push(r);
	return rows;
};

SFTable.prototype.showMenu = function(column, event)
{
	var table = this;
	var menu = new Menu();
	menu.addItem("Sort ascending", sortAscendingImg, function() { table.sort(column, true); });
	menu.addItem("Sort descending", sortDescendingImg, function() { table.sort(column, false); });
	menu.show(event.pageX, event.pageY);
};

// Asks the server to sort by the column, keeping the selected rows selected.
SFTable.prototype.sort = function(column, ascending)
{
	var url = addURLParameter(actionURL, "sortCol", column);
	url = addURLParameter(url, "sortType", ascending ? "asc" : "desc");
	url = addURLParameter(url, "selections", this.getSelectedRows().join(","));
	url += "#" + this.filters.texts.map(encodeURIComponent).join(",");
	window[tableFrame].location.href = url;
};

// Sets the filter text of the column and shows only the rows that pass all filters.
SFTable.prototype.filter = function(column, text)
{
	this.filters.setText(column, text);
	document.getElementById(this.id + "_filter" + column).src = this.filters.isActive(column) ? filterOnImg : filterOffImg;
	for (var r = 0; r < this.data.rows.length; r++)
		document.getElementById(this.id + "_row" + r).style.display = this.filters.accepts(this.getRowTexts(r)) ? "" : "none";
};

SFTable.prototype.getRowTexts = function(row)
{
	if (this.rowTexts[row] == null) {
		this.rowTexts[row] = [];
		for (var c = 0; c < this.data.rows[row].length; c++)
			this.rowTexts[row].push(textOfHTML(this.data.rows[row][c]));
	}
	return this.rowTexts[row];
};
