/*
 * Wraps a Locale, or one parsed from a tag by the shared provider, and identifies it by its
 * language tag.
 */
package app.locale

import java.util.Locale

class LocaleItem(val locale: Locale) {
    constructor(languageTag: String) : this(
        LocaleProviderHolder.provider.forLanguageTag(languageTag),
    )

    val languageTag: String
        get() = LanguageTags.languageTagOf(locale)

    /**
     * Different Locale objects with the same tag are equal, which keeps equals consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean =
        when {
            other == null -> false
            other !is LocaleItem -> false
            this === other -> true
            else -> languageTag == other.languageTag
        }

    override fun hashCode(): Int = languageTag.hashCode()

    override fun toString(): String = languageTag

    companion object {
        fun first(): LocaleItem = LocaleProviderHolder.provider.getLocaleList().get(0)
    }
}
