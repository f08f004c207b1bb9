package links

import android.net.Uri

/** Builds a web page's address from a [ConfigKeys] path for the environment the app runs in. */
object ConfigUrls {
    private const val BASE_URL = "https://www.business-portal.example"

    fun resolve(configName: String, key: String): String =
        Uri.parse(BASE_URL).buildUpon().appendEncodedPath(key).appendQueryParameter("env", configName).build().toString()
}
