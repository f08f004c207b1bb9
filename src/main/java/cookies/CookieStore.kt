package cookies

import okhttp3.Cookie

/**
 * Storage contract for okhttp Cookie lists: save, load and clear.
 */
interface CookieStore {

    /** Persists a list of [Cookie]s. */
    fun saveCookies(cookies: List<Cookie>)

    /** Loads persisted [Cookie]s */
    fun loadCookies(): List<Cookie>
    
    /** Clears persisted [Cookie]s */
    fun clearCookies()
}
