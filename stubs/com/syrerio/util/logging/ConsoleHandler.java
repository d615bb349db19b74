// Stand-in for the outside logging package com.syrerio.util.logging, which no registry serves:
// the handler that writes trace records to the console.
package com.syrerio.util.logging;

public class ConsoleHandler
{
	public void publish(String record)
	{
		System.out.println(record);
	}
}
