package com.ixbevia.app.moduleadapter.core.ui

import account.cache.AccountCache
import com.ixbevia.core.ui.composable.common.webview.WebviewAuth
import com.ixbevia.core.ui.composable.common.webview.WebviewAuthProvider
import session.SessionController

/** The web views' sign-in: the session's current tokens with the signed-in account; null when there is no profile. */
class ZenWebviewServicesAdapter(
    private val sessionManager: SessionController,
    private val userRepository: AccountCache,
) : WebviewAuthProvider {
    override suspend fun fetchAuth(): WebviewAuth? {
        val token = sessionManager.getSessionStatusNow()
        val profile = userRepository.loadProfile() ?: return null
        return WebviewAuth(
            accessToken = token.accessToken,
            idToken = token.idToken,
            accountUuid = profile.accountUuid,
            accountEmail = profile.email,
            expiresAt = token.expiresAt,
        )
    }
}
