package com.ixbevia.core.auth.impl.auth0

import android.content.Context
import app.auth.AuthConfig
import app.callback.AuthCallback
import client.Auth0Client
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.provider.u_2
import com.auth0.android.result.Credentials
import com.ixbevia.core.auth.impl.AuthService

internal class Auth0AuthService(
    private val auth0: Auth0Client,
    private val auth0Config: AuthConfig,
) : AuthService {
    override fun logout(context: Context, onSuccess: (Void?) -> Unit, onError: (Throwable) -> Unit) {
        // Logout passes the same configured scheme as login.
        u_2.f(auth0)
            .b(auth0Config.scheme)
            .a(context, object : AuthCallback<Void?, AuthenticationException> {
                override fun onSuccess(result: Void?) {
                    onSuccess.invoke(result)
                }

                override fun onFailure(error: AuthenticationException) {
                    onError(error)
                }
            })
    }

    /**
     * The "prompt" value "login" is the OpenID Connect request to re-authenticate rather than
     * reuse an existing session.
     */
    override fun login(context: Context, onSuccess: (Credentials) -> Unit, onError: (Throwable) -> Unit) { u_2
            .e(auth0)
            .c(mapOf("prompt" to "login"))
            .e(auth0Config.scope)
            .b(auth0Config.audience)
            .d(auth0Config.scheme)
            .a(context, object : AuthCallback<Credentials, AuthenticationException> {
                override fun onSuccess(result: Credentials) {
                    onSuccess.invoke(result)
                }

                // The raw AuthenticationException is forwarded unmapped; callers turn it into a
                // ZBError.
                override fun onFailure(error: AuthenticationException) {
                    onError(error)
                }
            })
    }
}
