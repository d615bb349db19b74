// Utilities: helpers shared by the scripts of the web table.

// Returns url with name=value added to its query.
function addURLParameter(url, name, value)
{
	return url + (url.indexOf("?") < 0 ? "?" : "&") + encodeURIComponent(name) + "=" + encodeURIComponent(value);
}

// Returns text with the characters that mean something in HTML written as entities.
function escapeHTML(text)
{
	return String(text).replace(/&/g, "&amp;").replace(/</g, "&lt;").replace(/>/g, "&gt;").replace(/"/g, "&quot;");
}

// Returns the text that a piece of HTML shows, without its tags.
function textOfHTML(html)
{
	var element = document.createElement("div");
	element.innerHTML = html;
	return element.textContent;
}
