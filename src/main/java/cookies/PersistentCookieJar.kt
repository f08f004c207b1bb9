package cookies

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * The HTTP client's cookie jar, kept in a [CookieStore] so cookies outlive the process. A cookie received again under
 * the same name, domain and path replaces the stored one.
 */
class PersistentCookieJar(private val store: CookieStore) : CookieJar {
    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val kept = store.loadCookies().filterNot { old ->
            cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path }
        }
        val now = System.currentTimeMillis()
        store.saveCookies((kept + cookies).filter { it.expiresAt > now })
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> =
        store.loadCookies().filter { it.expiresAt > System.currentTimeMillis() && it.matches(url) }

    /** Forgets every stored cookie. */
    @Synchronized
    fun clear() = store.clearCookies()
}
