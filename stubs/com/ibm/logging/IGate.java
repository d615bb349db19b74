// Stand-in for the outside logging package com.ibm.logging, which no registry serves: whether
// a logger is logging, and the filters configured on it.
package com.ibm.logging;

import java.util.Enumeration;

public interface IGate
{
	Enumeration getFilters();

	boolean isLogging();
}
