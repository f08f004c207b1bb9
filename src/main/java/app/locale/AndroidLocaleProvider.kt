/*
 * Supplies the device's locale list and parses language tags. getLocaleList rebuilds its
 * LocaleSnapshot only when the platform's default LocaleList object changes, and it does so under
 * a lock, so concurrent callers share one cached snapshot.
 */
package app.locale

import android.os.LocaleList

import androidx.compose.ui.text.platform.s_2

import io.sentry.android.core.C0_2

import java.util.Locale

internal class AndroidLocaleProvider : LocaleProvider {
    private val lock = s_2()
    private var cachedList: LocaleSnapshot? = null
    private var platformList: LocaleList? = null

    override fun getLocaleList(): LocaleSnapshot {
        val platformLocaleList = LocaleList.getDefault()
        return synchronized(lock) {
            val currentCached = cachedList
            // Identity, not equality, is compared: a new LocaleList object holding the same
            // locales still triggers a rebuild. This return exits getLocaleList directly from
            // inside the inline synchronized block.
            if (currentCached != null && platformLocaleList === platformList) {
                return currentCached
            }
            val list = List(platformLocaleList.size()) { LocaleItem(platformLocaleList.get(it)) }
            val new = LocaleSnapshot(list)
            platformList = platformLocaleList
            cachedList = new
            new
        }
    }

    override fun forLanguageTag(languageTag: String): Locale {
        val locale = Locale.forLanguageTag(languageTag)
        // "und" is the language tag of an undetermined locale
        if (locale.toLanguageTag() == "und") {
            // Example: "en_US" resolves to "und" because the underscore is not a subtag delimiter;
            // the undetermined Locale is still returned.
            C0_2.d(
                LocaleLogTag.tag,
                "The language tag $languageTag is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'."
            )
        }
        return locale
    }
}
