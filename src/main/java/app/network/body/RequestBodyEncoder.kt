/*
 * Turns a header list and an optional request body into one String, and may throw IOException.
 */
package app.network.body

import okhttp3.RequestBody
import java.io.IOException

fun interface RequestBodyEncoder {

    @Throws(IOException::class)
    fun encode(headers: List<String>, requestBody: RequestBody?): String
}
