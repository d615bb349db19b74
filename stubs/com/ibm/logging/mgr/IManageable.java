// Stand-in for the outside logging package com.ibm.logging.mgr, which no registry serves: the
// description that a managed logger carries.
package com.ibm.logging.mgr;

public interface IManageable
{
	void setDescription(String description);
}
