// Filters: the filter text typed for each column of a web table. A row passes when the text of
// each of its cells contains the filter text of that cell's column; an empty filter passes all.
function Filters(columnCount)
{
	this.texts = [];
	for (var i = 0; i < columnCount; i++)
		this.texts.push("");
}

Filters.prototype.setText = function(column, text)
{
	this.texts[column] = text;
};

Filters.prototype.isActive = function(column)
{
	return this.texts[column] != "";
};

// cellTexts holds the text of each cell of one row.
Filters.prototype.accepts = function(cellTexts)
{
	for (var i = 0; i < this.texts.length; i++)
		if (cellTexts[i].indexOf(this.texts[i]) < 0)
			return false;
	return true;
};
