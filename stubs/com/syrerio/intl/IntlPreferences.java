// Stand-in for the outside internationalization package com.syrerio.intl, which no registry
// serves: the preferences that the library formats with, answered from java.text for a locale.
package com.syrerio.intl;

import java.util.Locale;

public interface IntlPreferences
{
	Locale getLocale();

	/**
	 * The time pattern of a java.text.DateFormat style (3 is SHORT).
	 */
	String getTimePattern(int style);

	char getDecimalSeparator();

	String getAMString();

	String getPMString();
}
