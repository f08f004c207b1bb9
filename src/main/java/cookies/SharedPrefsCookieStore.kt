/*
 * Saves OkHttp cookies as one delimited string under a single key in encrypted preferences, and
 * rebuilds them from that string. saveCookies overwrites the whole stored list on each call.
 * loadCookies parses it back and accepts entries with missing trailing fields. clearCookies
 * empties the whole preferences file.
 */
package cookies

import android.app.Application
import androidx.core.content.edit
import com.ixbevia.core.errors.zb.app.CookieDeserializerError
import com.ixbevia.core.utils.getEncryptedPreferences
import okhttp3.Cookie

class SharedPrefsCookieStore(application: Application) : CookieStore {
    private val prefs = application.getEncryptedPreferences("network_cookies")

    /**
     * Persists a list of [Cookie]s.
     * Serialized into a single string stored as
     * [name|value|domain|path|expiresAt|secure|hostOnly|httpOnly;name|value|domain|path|...].
     */
    override fun saveCookies(cookies: List<Cookie>) {
        // An empty list is saved as an empty string, which loadCookies reads back as no cookies.
        val cookiesString = cookies.joinToString(separator = ";") { cookie ->
            cookieKey(cookie)
        }
        prefs.edit { putString("cookies", cookiesString) }
    }

    override fun loadCookies(): List<Cookie> {
        // An empty string is what an empty cookie list is saved as
        return prefs.getString("cookies", null)?.takeIf { it.isNotEmpty() }?.split(";")?.map { cookieStr ->
            try {
                // Older entries have only the first four fields. Fewer than four makes the destructuring
                // throw.
                cookieStr.split("|").let { fields ->
                    val (n, v, d, p) = fields
                    // Index 6 is hostOnly, so a host-only cookie is rebuilt with hostOnlyDomain.
                    // Index 4 is expiresAt and must parse as a Long, or the catch below is
                    // reached.
                    Cookie
                        .Builder()
                        .name(n)
                        .value(v)
                        .apply { if (fields.getOrNull(6) == "true") hostOnlyDomain(d) else domain(d) }
                        .path(p)
                        .apply { fields.getOrNull(4)?.let { expiresAt(it.toLong()) } }
                        .apply { if (fields.getOrNull(5) == "true") secure() }
                        .apply { if (fields.getOrNull(7) == "true") httpOnly() }
                        .build() 
                }
            } catch (unhandled: Exception) {
                // A single unreadable entry fails the whole load instead of being skipped.
                throw CookieDeserializerError(unhandled)    
            }
        } ?: listOf()
    }

    override fun clearCookies() {
        prefs.edit { clear() }
    }

    private companion object {

        /**
         * The field order here must match the indices loadCookies reads, from 0 for name through 7
         * for httpOnly.
         */
        private fun cookieKey(cookie: Cookie) =
            "${cookie.name}|${cookie.value}|${cookie.domain}|${cookie.path}|${cookie.expiresAt}|${cookie.secure}|${cookie.hostOnly}|${cookie.httpOnly}"
    }
}
