/*
 * Holds the fixed tag AndroidLocaleProvider passes with its malformed-tag message.
 */
package app.locale

internal object LocaleLogTag{
    val tag = "Locale"
}
