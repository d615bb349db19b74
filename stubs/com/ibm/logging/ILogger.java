// Stand-in for the outside logging package com.ibm.logging, which no registry serves: the
// trace records that UilMessageServiceLoggers writes, each at a level bit.
package com.ibm.logging;

public interface ILogger
{
	void entry(long level, String className, String methodName);

	void exit(long level, String className, String methodName);

	void exception(long level, String className, String methodName, Throwable t);

	void text(long level, String className, String methodName, String text);

	void text(long level, String className, String methodName, String text, Object o);

	void text(long level, String className, String methodName, String text, Object o1, Object o2);

	void text(long level, String className, String methodName, String text, Object[] objects);

	void data(long level, String className, String methodName, byte[] data);
}
