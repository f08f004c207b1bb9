/*
 * Returns the value of the first header whose name matches, ignoring case, or null when none does.
 */
package http2

internal fun List<HttpHeader>.findHeaderValue(name: String): String? {
    return firstOrNull {
        it.name.equals(name, ignoreCase = true)
    }?.value
}
