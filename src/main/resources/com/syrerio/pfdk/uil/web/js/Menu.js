// Menu: a pop-up list of actions shown at a point of the page. It closes when an action is
// chosen or the mouse is pressed anywhere outside it.
var openMenu = null;

function Menu()
{
	this.items = [];
	this.element = null;
}

// action is a function called when the item is chosen; image may be null.
Menu.prototype.addItem = function(label, image, action)
{
	this.items.push({label: label, image: image, action: action});
};

// Shows the menu with its top left corner at the page coordinates x, y.
Menu.prototype.show = function(x, y)
{
	hideMenu();
	var element = document.createElement("div");
	element.style.cssText = "position: absolute; background: #FFFFFF; border: 1px solid #808080; padding: 2px; font: 10pt sans-serif; cursor: pointer;";
	element.style.left = x + "px";
	element.style.top = y + "px";
	for (var i = 0; i < this.items.length; i++)
		element.appendChild(this.createItem(this.items[i]));
	document.body.appendChild(element);
	this.element = element;
	openMenu = this;
};

Menu.prototype.createItem = function(item)
{
	var element = document.createElement("div");
	element.style.padding = "2px 8px 2px 4px";
	element.innerHTML = (item.image == null ? "" : "<img src=\"" + item.image + "\"> ") + escapeHTML(item.label);
	element.onmouseover = function() { element.style.background = "#C8D8F0"; };
	element.onmouseout = function() { element.style.background = ""; };
	element.onclick = function() { hideMenu(); item.action(); };
	return element;
};

function hideMenu()
{
	if (openMenu != null)
		document.body.removeChild(openMenu.element);
	openMenu = null;
}

document.addEventListener("mousedown", function(event)
{
	if (openMenu != null && !openMenu.element.contains(event.target))
		hideMenu();
});
