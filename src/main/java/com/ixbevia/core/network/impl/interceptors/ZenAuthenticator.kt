package com.ixbevia.core.network.impl.interceptors

import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import session.SessionController

internal class ZenAuthenticator(
    private val sessionManager: SessionController,
) : Authenticator {
    /**
     * Returning null lets the failed response through. A returned request is sent again as a
     * retry.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        // This is a synchronous call
        val accessToken = runBlocking { sessionManager.getSessionStatusNow().accessToken }

        val isBearerRequest = response.request.hasBearerToken()
        // Only requests that already carried a bearer token are retried, so a token is never added
        // here to a request that had none.
        if (!isBearerRequest) return null

        // Prevents having multiple authenticators making calls at the same time
        // Any thread can call this method at any time,
        // so use a synchronized block to prevent multiple threads getting the old token before a new one is set.
        synchronized(this) {
            val newAccessToken = runBlocking { sessionManager.getSessionStatusNow().accessToken }

            // Access token is refreshed in another thread.
            return if (accessToken != newAccessToken) {
                // The token differs from the one read before the lock, so another thread already
                // refreshed it. Reuse it instead of refreshing twice.
                response.request.withBearerToken(newAccessToken)
            } else {
                // Need to refresh an access token
                // This is a synchronous call
                val updatedAccessToken = runBlocking { sessionManager.getSessionState()?.accessToken }
                    ?: return null

                // Make sure that the access token is updated
                response.request.withBearerToken(updatedAccessToken)
            }
        }
    }

    private fun Request.hasBearerToken(): Boolean =
        header(AUTHORIZATION)?.startsWith(AUTH_TYPE_BEARER) == true

    /**
     * header() replaces any existing Authorization value rather than adding a second one.
     */
    private fun Request.withBearerToken(accessToken: String?): Request {
        return newBuilder()
            .header(AUTHORIZATION, "$AUTH_TYPE_BEARER $accessToken")
            .build()
    }

    private companion object {
        const val AUTHORIZATION = "Authorization"
        const val AUTH_TYPE_BEARER = "Bearer"
    }
}
