package coreui

import android.webkit.CookieManager

/**
 * Cookie settings shared by the app's web views: pages may set cookies, and they are kept until
 * logout removes them.
 */
fun configureCookies(cookieManager: CookieManager) {
    cookieManager.setAcceptCookie(true)
}
