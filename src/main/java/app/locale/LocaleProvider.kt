/*
 * Contract for snapshotting current locales and resolving language tags into Locales.
 */
package app.locale

import java.util.Locale

interface LocaleProvider {
    fun getLocaleList(): LocaleSnapshot
    fun forLanguageTag(languageTag: String): Locale
}
