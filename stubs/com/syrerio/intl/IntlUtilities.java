// Stand-in for the outside internationalization package com.syrerio.intl, which no registry
// serves: bundles, messages and dates for a preferences' locale, handed on to java.util and
// java.text.
package com.syrerio.intl;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.ResourceBundle;

public class IntlUtilities
{
	private static IntlPreferences orDefault(IntlPreferences prefs)
	{
		return (prefs == null) ? IntlPreferencesImpl.getDefault() : prefs;
	}

	public static ResourceBundle getBundle(IntlPreferences prefs, String bundleName)
	{
		return ResourceBundle.getBundle(bundleName, orDefault(prefs).getLocale());
	}

	/**
	 * The bundle's pattern for the key, filled with the values.
	 */
	public static String getString(IntlPreferences prefs, String bundleName, String key, Object[] values)
	{
		String pattern = getBundle(prefs, bundleName).getString(key);
		return new MessageFormat(pattern, orDefault(prefs).getLocale()).format(values);
	}

	public static String formatDateTime(IntlPreferences prefs, Date date)
	{
		return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, orDefault(prefs).getLocale()).format(date);
	}
}
