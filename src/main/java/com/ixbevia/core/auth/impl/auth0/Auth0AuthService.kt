/*
 * Implements AuthService with Auth0's WebAuthProvider, which runs login and logout through the
 * browser. Each method builds a request from AuthConfig, starts it with the given Context, and
 * passes Auth0's callback results to the caller's lambdas. An AuthenticationException is handed on
 * unchanged as a Throwable, so mapping it is left to the caller.
 */
package com.ixbevia.core.auth.impl.auth0

import android.content.Context
import app.auth.AuthConfig
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.ixbevia.core.auth.impl.AuthService

internal class Auth0AuthService(
    private val auth0: Auth0,
    private val auth0Config: AuthConfig,
) : AuthService {
    override fun logout(context: Context, onSuccess: (Void?) -> Unit, onError: (Throwable) -> Unit) {
        // Logout needs only the scheme, which lets the browser redirect back to the app; scope and
        // audience apply to login only.
        WebAuthProvider.logout(auth0)
            .withScheme(auth0Config.scheme)
            .start(context, object : Callback<Void?, AuthenticationException> {
                // For logout the result is a Void?, which can only be null, and it is passed on as
                // it is.
                override fun onSuccess(result: Void?) {
                    onSuccess.invoke(result)
                }

                override fun onFailure(error: AuthenticationException) {
                    onError(error)
                }
            })
    }

    /**
     * The OpenID Connect parameter prompt=login makes the server show the sign-in page even when a
     * browser session already exists.
     */
    override fun login(context: Context, onSuccess: (Credentials) -> Unit, onError: (Throwable) -> Unit) { WebAuthProvider
            .login(auth0)
            .withParameters(mapOf("prompt" to "login"))
            .withScope(auth0Config.scope)
            .withAudience(auth0Config.audience)
            .withScheme(auth0Config.scheme)
            .start(context, object : Callback<Credentials, AuthenticationException> {
                override fun onSuccess(result: Credentials) {
                    onSuccess.invoke(result)
                }

                override fun onFailure(error: AuthenticationException) {
                    onError(error)
                }
            })
    }
}
