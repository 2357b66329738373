package text.bidi;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Tells which way the script of a locale reads.
 */
public final class LocaleDirectionality
{
	/**
	 * Returns 1 when the locale reads right to left and 0 when it reads left to right.
	 */
	public static int getDirectionality(Locale locale)
	{
		return TextUtils.getLayoutDirectionFromLocale(locale);
	}
}
