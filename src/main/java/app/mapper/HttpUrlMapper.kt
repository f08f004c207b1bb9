/*
 * Turns an OkHttp URL into its string form for later mapping.
 */
package app.mapper

import coil.request.Options
import okhttp3.HttpUrl

class HttpUrlMapper : Mapper<HttpUrl, String> {
    override fun map(data: HttpUrl, options: Options): String {
        return data.toString()
    }
}
