/*
 * Wraps a SecureCredentialsManager so callers can save, clear and fetch Auth0 credentials while
 * watching a logged-in flag. The flag lives in a StateFlow that is set from stored credentials at
 * construction. It is rechecked after each save and set to false after each clear. Credential
 * reads run on the IO dispatcher.
 */
package com.ixbevia.core.auth.impl.storage

import app.serialization2.AuthTokenValues
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.result.Credentials
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.errors.reporting.ErrorReporting.BreadcrumbCategory
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SecureAuth0CredentialsManagerAdapter(
    private val authTokenValues: AuthTokenValues,
    private val secureManager: SecureCredentialsManager,
    private val errorReporting: ErrorReporting,
) {
    /**
     * The flag is seeded from storage so it is right before any save or clear. The configured
     * timeout is passed as the minimum remaining lifetime in seconds.
     */
    private val loggedIn = MutableStateFlow(secureManager.hasValidCredentials(authTokenValues.getTimeoutSeconds().toLong()))
    fun observeLoggedIn(): StateFlow<Boolean> = loggedIn.asStateFlow()

    fun saveCredentials(credentials: Credentials) {
        secureManager.saveCredentials(credentials)
        loggedIn.value = secureManager.hasValidCredentials(authTokenValues.getTimeoutSeconds().toLong())
    }

    fun clearCredentials() {
        try {
            secureManager.clearCredentials()
        } catch (e: Throwable) {
            errorReporting.recordBreadcrumb(
                breadcrumb = "1d9e: ${e.message}",
                category = BreadcrumbCategory.AUTH,
            )
        }
        // This runs even when clearing throws, which only records a breadcrumb, so observers
        // always see a logout.
        loggedIn.value = false
    }

    /**
     * Any exception from awaitCredentials is passed back to the caller through the continuation.
     */
    suspend fun getCredentials(): Credentials = withContext(Dispatchers.IO) {
        suspendCoroutine { continuation ->
            try {
                val result = runBlocking {
                    secureManager.awaitCredentials(null, authTokenValues.getTimeoutSeconds())
                }
                continuation.resume(result)
            } catch (e: Throwable) {
                continuation.resumeWithException(e)
            }
        }
    }

    companion object {
    }
}
