// Stand-in for the outside internationalization package com.syrerio.intl, which no registry
// serves: IntlPreferences for one locale, handed on to java.text.
package com.syrerio.intl;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class IntlPreferencesImpl implements IntlPreferences
{
	private final Locale locale_;

	public IntlPreferencesImpl(Locale locale)
	{
		locale_ = locale;
	}

	/**
	 * The preferences of the JVM's default locale.
	 */
	public static IntlPreferences getDefault()
	{
		return new IntlPreferencesImpl(Locale.getDefault());
	}

	public Locale getLocale()
	{
		return locale_;
	}

	public String getTimePattern(int style)
	{
		DateFormat format = DateFormat.getTimeInstance(style, locale_);
		return (format instanceof SimpleDateFormat) ? ((SimpleDateFormat)format).toPattern() : null;
	}

	public char getDecimalSeparator()
	{
		return DecimalFormatSymbols.getInstance(locale_).getDecimalSeparator();
	}

	public String getAMString()
	{
		return DateFormatSymbols.getInstance(locale_).getAmPmStrings()[0];
	}

	public String getPMString()
	{
		return DateFormatSymbols.getInstance(locale_).getAmPmStrings()[1];
	}
}
