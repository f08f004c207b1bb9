/*
 * Converts a Locale to its BCP 47 tag for LocaleItem.
 */
package app.locale

import java.util.Locale

object LanguageTags {
    fun languageTagOf(locale: Locale): String = locale.toLanguageTag()
}
