/*
 * Signs a user in and out through a web login provider, keeps the resulting credentials in a
 * credentials store, and hands out tokens and decoded account claims from them, renewing with a
 * refresh token on request. Registered hook objects are told about sign-in state changes, token
 * failures and imminent logout. Each hook call runs as its own async job on the process scope and
 * dispatcher, wrapped in runCatching so one failing hook cannot fail the rest. Token reads share
 * one in-flight deferred and logout clean-up shares one job, both set inside synchronized blocks.
 * Most failure paths record the error, clear stored state through reset and rethrow, while
 * connectivity errors leave credentials in place.
 */
package com.ixbevia.core.auth.impl.auth0

import app.analytics.PassCodeListener
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.auth.AuthToken
import app.auth.AuthUserData
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.callback.Callback
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.jwt.JWT
import com.auth0.android.result.Credentials
import com.ixbevia.core.auth.impl.AuthService
import com.ixbevia.core.auth.impl.storage.SecureAuth0CredentialsManagerAdapter
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.errors.zb.app.MissingRefreshTokenError
import com.ixbevia.core.errors.zb.network.NoConnectivityError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import session.SessionController
import session.SessionStatusHooks
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Auth0 backed [SessionController] which delegates to an instance of an [AuthApiClient] and
 * an [AuthService].
 */
class Auth0SessionManager(
    private val appAnalytics: PassCodeListener,
    private val client: AuthenticationAPIClient,
    private val credentialsManager: SecureAuth0CredentialsManagerAdapter,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val errorReporting: ErrorReporting,
    private val processScope: CoroutineScope = ProcessLifecycleOwner.get().lifecycleScope,
    private val webAuthProvider: AuthService,
) : SessionController {
    /**
     * Read on every access, so callers always get the store's own login-state flow.
     */
    override val statusFlow: StateFlow<Boolean>
        get() = credentialsManager.observeLoggedIn()

    /**
     * Hooks that receive lifecycle callbacks; being a set, registering the same instance twice
     * yields one entry and one set of callbacks.
     */
    private val sessionStatusHooks = mutableSetOf<SessionStatusHooks>()

    private val tokenLock = Unit
    private val logoutLock = Unit

    // Used for ensuring we don't fire off duplicate token calls.
    private var pendingTokenDeferred: Deferred<AuthToken>? = null

    // Used for ensuring we don't clear states twice.
    private var logoutJob: Job? = null

    init {
        // Each value of the login-state flow, starting with its current one, goes to all hooks
        // registered at that moment; the loop waits for every hook before taking the next value,
        // and the collection lasts as long as processScope.
        processScope.launch {
            credentialsManager.observeLoggedIn().collect { isLoggedIn ->
                sessionStatusHooks.map { it.onSignedInAsync(isLoggedIn) }.awaitAll()
            }
        }
    }

    /**
     * Bridges the provider's callback login into a suspend call that resumes once: normally after
     * the credentials are saved, or with a mapped login error after stored state is reset. The
     * analytics flag is set true before the login and false after either outcome.
     */
    override suspend fun start(context: Context): Unit = suspendCoroutine { cont ->
        appAnalytics.onPassCodeToggled(true)
        webAuthProvider.login(
            context = context,
            onSuccess = { credentials ->
                try {
                    // A save failure is caught here so the caller gets the same mapped login error
                    // as a provider failure, not a raw storage exception.
                    saveCredentials(credentials)
                    cont.resume(Unit)
                } catch (credentialsManagerException: CredentialsManagerException) {
                    val loginError = credentialsManagerException.authLoginError()
                    errorReporting.recordException(loginError)
                    reset()
                    cont.resumeWithException(loginError)
                }
                appAnalytics.onPassCodeToggled(false)
            },
            onError = { error ->
                val loginError = error.authLoginError()
                errorReporting.recordException(loginError)
                reset()
                cont.resumeWithException(loginError)
                appAnalytics.onPassCodeToggled(false)
            },
        )
    }

    override suspend fun restore(context: Context): Unit = suspendCoroutine { cont ->
        appAnalytics.onPassCodeToggled(true)
        // Signs out with the web provider; on success, hooks get onStop only if a user was logged
        // in, then credentials are cleared and the caller resumes, in that order, so hooks run
        // before the credentials are gone.
        webAuthProvider.logout(
            context = context,
            onSuccess = {
                processScope.launch {
                    // Only notify if we were previously logged-in.
                    if (credentialsManager.observeLoggedIn().value) {
                        // Notify about clearing states.
                        sessionStatusHooks.map { it.preLogoutAsync() }.awaitAll()
                    }

                    // Remove credentials after notifying implementers onStop.
                    clearCredentials()
                    // Resuming happens inside the launched coroutine, so restore returns only
                    // after clean-up has finished.
                    cont.resume(Unit)
                    appAnalytics.onPassCodeToggled(false)
                }
            },
            onError = { error ->
                val logoutError = error.authLogoutError()
                errorReporting.recordException(logoutError)
                reset()
                cont.resumeWithException(logoutError)
                appAnalytics.onPassCodeToggled(false)
            },
        )
    }

    /**
     * Starts background logout clean-up at most once at a time: a call while a previous job is
     * still active does nothing, and a finished or absent job is replaced by a new one. It returns
     * without waiting for the job.
     */
    override fun reset() {
        synchronized(logoutLock) {
            if (logoutJob == null || logoutJob?.isActive != true) {
                logoutJob = processScope.launch {
                    // The flag is read when the job runs, so hooks get onStop only if the store
                    // still reports a login at that point.
                    val isLoggedIn = credentialsManager.observeLoggedIn().value
                    if (isLoggedIn) {
                        sessionStatusHooks.map { it.preLogoutAsync() }.awaitAll()
                    }

                    // Remove credentials after notifying implementers onStop.
                    clearCredentials()
                }
            }
        }
    }

    private fun clearCredentials() {
        credentialsManager.clearCredentials()
    }

    /**
     * Renews the session by loading the stored token through getSessionStatusNow, exchanging its
     * refresh token with the authentication client, and saving the new credentials before
     * returning them.
     */
    override suspend fun getSessionState(): AuthToken? {
        errorReporting.recordBreadcrumb("refreshing token", ErrorReporting.BreadcrumbCategory.AUTH)
        val currentToken = getSessionStatusNow()
        return suspendCoroutine { cont ->
            if (currentToken.refreshToken == null) {
                // Without a refresh token, renewal cannot be attempted; this error is reported and
                // thrown without resetting stored state.
                val missingRefreshTokenError = MissingRefreshTokenError()
                errorReporting.recordException(missingRefreshTokenError)
                cont.resumeWithException(missingRefreshTokenError)
            } else {
                client
                    .renewAuth(currentToken.refreshToken!!)
                    .start(object : Callback<Credentials, AuthenticationException> {
                        override fun onSuccess(result: Credentials) {
                            try {
                                saveCredentials(result)
                                // Saving comes first so the stored credentials and the returned
                                // token agree; if saving throws, the session is reset and the
                                // caller gets a refresh error instead.
                                cont.resume(result.toStoredCredentials())
                            } catch (credentialsManagerException: CredentialsManagerException) {
                                val refreshTokenError = credentialsManagerException.authRefreshTokenError()
                                errorReporting.recordException(refreshTokenError)
                                reset()
                                cont.resumeWithException(refreshTokenError)
                            }
                        }

                        override fun onFailure(error: AuthenticationException) {
                            val refreshTokenError = error.authRefreshTokenError()
                            errorReporting.recordException(refreshTokenError)
                            // A connectivity failure keeps credentials so a later retry can still
                            // use the refresh token; any other failure clears the session.
                            if (refreshTokenError !is NoConnectivityError) reset()
                            cont.resumeWithException(refreshTokenError)
                        }
                    })
            }
        }
    }

    /**
     * Claims come from the access token, and a missing claim fails requireNotNull. Any failure
     * here other than NoConnectivityError clears credentials, notifies hooks with onError and
     * logs out. Every failure is rethrown.
     */
    override suspend fun getStatus(): AuthUserData = runCatching {
        val currentToken = getSessionStatusNow()
        // A token that cannot be parsed throws here and takes the failure path below.
        val jwt = JWT(currentToken.accessToken)
        AuthUserData(
            accountUuid = requireNotNull(jwt.getClaim("https://www.ixbevia.com/account_uuid").asString()),
            userUuid = requireNotNull(jwt.getClaim("https://www.ixbevia.com/user_uuid").asString()),
            email = requireNotNull(jwt.getClaim("https://www.ixbevia.com/email").asString()),
        )
    }.onFailure { error ->
        if (error is NoConnectivityError) return@onFailure
        // Credentials are cleared before hooks are notified and reset is called, so onError runs
        // with credentials already gone.
        val zbError = error.authDecodeJwt()
        clearCredentials()
        sessionStatusHooks.map { it.onTokenErrorAsync(zbError) }.awaitAll()
        reset()
        errorReporting.recordException(zbError)
    }.getOrThrow()

    /**
     * Callers arriving while a token read is still running await the same deferred and get the
     * same token or the same exception; once it completes, the next call starts a fresh read.
     * Running it with async on processScope means a cancelled caller does not cancel the shared
     * read for the others.
     */
    override suspend fun getSessionStatusNow(): AuthToken {
        // Only allow one pending token operation at a time.
        val deferred = synchronized(tokenLock) {
            (pendingTokenDeferred?.let { if (it.isActive) it else null }
                ?: processScope.async { getTokenInternal() })
                .also { pendingTokenDeferred = it }
        }
        return deferred.await()
    }

    override fun addHooks(sessionStatusHooks: SessionStatusHooks) {
        // Notify the newly registered hooks of the current sign-in state if this set of hooks has
        // not been added already.
        if (this.sessionStatusHooks.add(sessionStatusHooks)) {
            // Awaiting the single deferred keeps this coroutine alive until the hook finishes; the
            // hook's own result is ignored.
            processScope.launch {
                sessionStatusHooks.onSignedInAsync(credentialsManager.observeLoggedIn().value).await()
            }
        }
    }

    /**
     * Removing a hook that was never added changes nothing.
     */
    override fun removeHooks(sessionStatusHooks: SessionStatusHooks) {
        this.sessionStatusHooks.remove(sessionStatusHooks)
    }

    /**
     * Reads the stored credentials and converts them to an AuthToken. Any failure is mapped by
     * authGetTokenError, and because it is thrown from onFailure, callers see the mapped error,
     * not the original.
     */
    private suspend fun getTokenInternal(): AuthToken = runCatching {
        credentialsManager.getCredentials().toStoredCredentials()
    }.onFailure { error ->
        // Has an error occurred.
        val tokenError = error.authGetTokenError()

        // If error is not related to network connectivity, clear token states and notify hooks.
        if (tokenError !is NoConnectivityError) {
            clearCredentials()

            // Notify about possible failure of getToken.
            sessionStatusHooks.map { it.onTokenErrorAsync(tokenError) }.awaitAll()

            reset()
        }

        errorReporting.recordException(tokenError)
        throw tokenError
    }.getOrThrow()

    /**
     * signedIn true calls onStart and false calls onResume; the Result keeps a hook's exception
     * inside the deferred, so awaitAll in the callers never fails because of a hook.
     */
    private fun SessionStatusHooks.onSignedInAsync(signedIn: Boolean): Deferred<Result<Unit>> =
        processScope.async(dispatcher) {
            runCatching {
                if (signedIn) onStart() else onResume()
            }
        }

    /**
     * Wraps onError the same way, running on the injected dispatcher, which is IO by default.
     */
    private fun SessionStatusHooks.onTokenErrorAsync(error: Throwable): Deferred<Result<Unit>> =
        processScope.async(dispatcher) {
            runCatching {
                onError(error)
            }
        }

    /**
     * Wraps onStop the same way; restore and reset await all of these before clearing credentials.
     */
    private fun SessionStatusHooks.preLogoutAsync(): Deferred<Result<Unit>> =
        processScope.async(dispatcher) {
            runCatching {
                onStop()
            }
        }

    /**
     * Storage exceptions from the adapter propagate out; start and getSessionState catch
     * CredentialsManagerException around this call.
     */
    fun saveCredentials(credentials: Credentials) {
        credentialsManager.saveCredentials(credentials)
    }

    companion object
}
