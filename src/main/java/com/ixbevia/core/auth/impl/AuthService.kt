/*
 * Callback contract for login and logout; login success yields Auth0 Credentials, and failures
 * yield a Throwable.
 */
package com.ixbevia.core.auth.impl

import android.content.Context
import com.auth0.android.result.Credentials

interface AuthService {
    fun login(context: Context, onSuccess: (Credentials) -> Unit, onError: (Throwable) -> Unit)
    fun logout(context: Context, onSuccess: (Void?) -> Unit, onError: (Throwable) -> Unit)
}
