// Stand-in for the outside internationalization package com.syrerio.intl, which no registry
// serves: a calendar for a preferences' locale, handed on to java.util.GregorianCalendar.
package com.syrerio.intl;

import java.util.GregorianCalendar;

public class IntlCalendar extends GregorianCalendar
{
	private IntlCalendar(IntlPreferences prefs)
	{
		super(prefs.getLocale());
	}

	public static IntlCalendar getInstance(IntlPreferences prefs)
	{
		return new IntlCalendar((prefs == null) ? IntlPreferencesImpl.getDefault() : prefs);
	}
}
