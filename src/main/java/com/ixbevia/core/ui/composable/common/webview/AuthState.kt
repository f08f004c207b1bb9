package com.ixbevia.core.ui.composable.common.webview

/**
 * The session values a company page gets in its storage. All start as null.
 */
class AuthState {
    var accessToken: String? = null
    var idToken: String? = null
    var email: String? = null
    var accountUUID: String? = null
}
