/*
 * Replaces the path of the environment's base URI with the given path and returns the result as a
 * string.
 */
package app.net.uri

import config.AppEnvironment

fun AppEnvironment.withPath(path: String): String {
    return baseUri.buildUpon()
        .path(path)
        .build()
        .toString()
}
