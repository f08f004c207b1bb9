/*
 * Creates one LocaleProvider on first access, shared by LocaleItem's constructor and first().
 */
package app.locale

internal object LocaleProviderHolder {
    val provider: LocaleProvider = LocaleProviderFactory.create()
}
