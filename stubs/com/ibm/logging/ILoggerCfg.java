// Stand-in for the outside logging package com.ibm.logging, which no registry serves: the
// client name that a logger's records carry.
package com.ibm.logging;

public interface ILoggerCfg
{
	void setClient(String client);
}
