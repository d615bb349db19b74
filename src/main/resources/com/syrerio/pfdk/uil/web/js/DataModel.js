// DataModel: the column names of a web table and its rows, each row an array of cell HTML.
function DataModel()
{
	this.columns = [];
	this.rows = [];
}

// Adds one column for each name given.
DataModel.prototype.addColumn = function()
{
	for (var i = 0; i < arguments.length; i++)
		this.columns.push(arguments[i]);
};

// Adds one row, its cells given in column order.
DataModel.prototype.addRow = function()
{
	var row = [];
	for (var i = 0; i < arguments.length; i++)
		row.push(arguments[i]);
	this.rows.push(row);
};
