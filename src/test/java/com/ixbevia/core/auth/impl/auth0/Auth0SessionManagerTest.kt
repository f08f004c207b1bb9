/*
 * Builds Auth0SessionManager through SessionModule and AppConfigModule, with the real Auth0 client
 * pointed at StubBackend's tenant, a fake Android key store, and an error reporter that only
 * collects exceptions. signIn runs the authorization-code exchange against StubBackend and saves
 * the credentials through the manager, and the tests then read the session through its suspend
 * methods. Auth0 callbacks and the process scope run on the main looper, so await and eventually
 * keep idling the Robolectric main looper while they wait. For the same reason setUp makes Main an
 * unconfined test dispatcher before anything is built. The tests cover refresh, reset, a rejected
 * refresh token and an unreachable tenant.
 */
package com.ixbevia.core.auth.impl.auth0

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.PassCodeListener
import app.di2.AppConfigModule
import app.di2.SessionModule
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.errors.zb.auth.AuthError
import com.ixbevia.core.errors.zb.network.NoConnectivityError
import com.ixbevia.testing.FakeAndroidKeyStore
import com.ixbevia.testing.StubBackend
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.SessionController
import session.SessionStatusHooks

/** The session manager as the app wires it (SessionModule), on the real Auth0 SDK against the stand-in's tenant. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class Auth0SessionManagerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val errors = mutableListOf<Throwable>()
    /**
     * Records exceptions and ignores every other call, so the manager can be built without a real
     * reporting backend.
     */
    private val errorReporting = object : ErrorReporting {
        override fun initialize(context: android.content.Context) = Unit
        override fun setUserUuid(userUuid: String) = Unit
        override fun recordException(throwable: Throwable) { errors += throwable }
        override fun recordBreadcrumb(breadcrumb: String, category: ErrorReporting.BreadcrumbCategory?, data: Map<String, Any>?) = Unit
        override fun clear() = Unit
    }
    /**
     * Pass-code callbacks do nothing; only the session is exercised here.
     */
    private val passCode = object : PassCodeListener {
        override fun showPassCodeSetup() = Unit
        override fun onDevicePassCodeChanged(devicePassCodeEnabled: Boolean) = Unit
        override fun onPassCodeToggled(value: Boolean) = Unit
        override fun onPassCodeCancelled() = Unit
    }
    private lateinit var manager: Auth0SessionManager

    /**
     * Puts Main back after each test, since setUp replaced it.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    @Before
    fun setUp() {
        // The process scope then follows whatever main dispatcher a test sets (it keeps the one it first sees).
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // StubBackend serves the tenant's authorize and token endpoints that signIn uses.
        StubBackend.start()
        // Installed before the credentials manager is built, as Robolectric has no Android key
        // store of its own.
        FakeAndroidKeyStore.install()
        val config = AppConfigModule.appConfig(app)
        val client = SessionModule.authenticationClient(SessionModule.auth0(config))
        val credentials = SessionModule.credentialsManager(app, SessionModule.authTokenValues(), client, errorReporting)
        // The cast fails with ClassCastException if SessionModule returns any other
        // SessionController.
        manager = SessionModule.sessionController(passCode, client, credentials, errorReporting, SessionModule.authService(SessionModule.auth0(config), config)) as Auth0SessionManager
    }

    /** Signs the owner in at the stand-in's authorize and token endpoints, as the web login would, and stores the result. */
    private fun signIn() {
        val redirect = "https://127.0.0.1/callback"
        // The tenant is served on PORT + 1; with code_challenge_method=plain the challenge is the
        // verifier itself, so the same "verifier" string is sent again at the token exchange.
        val authorize = URL("https://127.0.0.1:${StubBackend.PORT + 1}/authorize?client_id=local-client-id&response_type=code" +
            "&redirect_uri=$redirect&code_challenge=verifier&code_challenge_method=plain").openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header, which carries the authorization
        // code, can be read; the !! fails the test when no code is there.
        authorize.instanceFollowRedirects = false
        val code = Regex("code=(\\w+)").find(authorize.getHeaderField("Location"))!!.groupValues[1]
        val client = SessionModule.authenticationClient(SessionModule.auth0(AppConfigModule.appConfig(app)))
        // The tokens from the exchange are stored through the manager, which leaves statusFlow
        // true, as the first test asserts right after.
        manager.saveCredentials(client.token(code, "verifier", redirect).execute())
    }

    /** Runs [block] while the main looper, where Auth0 and the process scope call back, keeps turning. */
    private fun <T> await(block: suspend () -> T): Result<T> {
        // Dispatchers.Unconfined starts block on this thread and resumes it wherever its callbacks
        // arrive; runCatching turns a thrown exception into a failed Result that tests inspect.
        val result = CoroutineScope(Dispatchers.Unconfined).async { runCatching { block() } }
        while (!result.isCompleted) {
            // Idling the main looper every 5 ms lets callbacks posted there run, which is what
            // lets block finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // getCompleted only returns once the Deferred has completed, which the loop above waits
        // for.
        return result.getCompleted()
    }

    /** Turns the main looper until [condition] holds (the process scope runs there). */
    private fun eventually(condition: () -> Boolean) {
        // 400 tries, about 5 ms apart plus idling time, give the condition roughly two seconds
        // before the test fails.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(5)
        }
        error("condition never held")
    }

    @Test
    fun storedSessionIsRestoredAndRefreshedWithItsRefreshToken() {
        signIn()
        assertTrue(manager.statusFlow.value)
        val stored = await { manager.getSessionStatusNow() }.getOrThrow()
        val user = await { manager.getStatus() }.getOrThrow()
        assertEquals("owner@example.com", user.email)

        Thread.sleep(1100) // a token issued a second later differs
        // getSessionState refreshes with the stored refresh token; a changed access token shows
        // the tenant was asked, and the next assertion shows the new token was stored.
        val refreshed = await { manager.getSessionState() }.getOrThrow()!!
        assertNotEquals(stored.accessToken, refreshed.accessToken)
        assertEquals(refreshed.accessToken, await { manager.getSessionStatusNow() }.getOrThrow().accessToken)
    }

    @Test
    fun resetAndAFailedRefreshClearTheCredentials() {
        signIn()
        val stops = mutableListOf<String>()
        // The hook records onStop so the test can check that reset calls it exactly once.
        manager.addHooks(object : SessionStatusHooks {
            override suspend fun onStop() { stops += "stop" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        manager.reset()
        // statusFlow goes false asynchronously after reset, so the looper is turned until it does.
        eventually { !manager.statusFlow.value }
        assertEquals(listOf("stop"), stops)
        // After reset no credentials remain, so reading the session fails.
        assertTrue(await { manager.getSessionStatusNow() }.isFailure)

        // A refresh token the tenant doesn't know: the refresh fails as such and the session ends.
        signIn()
        val stored = await { manager.getSessionStatusNow() }.getOrThrow()
        // Keeps the signed-in id and access tokens and the expiry but swaps in a refresh token the
        // tenant never issued.
        manager.saveCredentials(com.auth0.android.result.Credentials(stored.idToken!!, stored.accessToken, "Bearer", "rt-unknown",
            java.util.Date.from(stored.expiresAt.toInstant()), null))
        val failure = await { manager.getSessionState() }.exceptionOrNull()
        assertTrue(failure is AuthError.InvalidRefreshTokenError)
        eventually { !manager.statusFlow.value }
    }

    @Test
    fun aTenantOutOfReachKeepsTheSession() {
        signIn()
        val stored = await { manager.getSessionStatusNow() }.getOrThrow()
        // The same stored session, on a client whose tenant can't be reached.
        val config = AppConfigModule.appConfig(app)
        val offline = SessionModule.authenticationClient(com.auth0.android.Auth0(config.clientId, "https://127.0.0.1:1"))
        val credentials = SessionModule.credentialsManager(app, SessionModule.authTokenValues(), offline, errorReporting)
        val offlineManager = SessionModule.sessionController(passCode, offline, credentials, errorReporting,
            SessionModule.authService(SessionModule.auth0(config), config)) as Auth0SessionManager
        // An expired access token sends the user's status to the tenant for a new one too.
        offlineManager.saveCredentials(com.auth0.android.result.Credentials(stored.idToken!!, stored.accessToken, "Bearer",
            stored.refreshToken, java.util.Date(System.currentTimeMillis() - 60_000), null))

        // A refresh and a status read both fail with NoConnectivityError, not an auth error.
        assertTrue(await { offlineManager.getSessionState() }.exceptionOrNull() is NoConnectivityError)
        assertTrue(await { offlineManager.getStatus() }.exceptionOrNull() is NoConnectivityError)
        shadowOf(Looper.getMainLooper()).idle()
        // Unlike the rejected refresh token in the previous test, a connectivity failure keeps the
        // session: statusFlow and the credentials manager's logged-in flag both stay true.
        assertTrue(offlineManager.statusFlow.value)
        assertTrue(credentials.observeLoggedIn().value)
    }
}
