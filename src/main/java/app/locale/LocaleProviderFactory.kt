/*
 * Returns a new AndroidLocaleProvider on each call; LocaleProviderHolder calls it once.
 */
package app.locale

object LocaleProviderFactory {
    fun create(): LocaleProvider = AndroidLocaleProvider()
}
