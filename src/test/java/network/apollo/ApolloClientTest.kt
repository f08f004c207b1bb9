/*
 * Builds the app's Apollo client the way NetworkModule wires it and runs it against the stub
 * backend that setUp starts. The client is assembled from an error interceptor, an OkHttp client
 * carrying a fake session, the cookie jar and a pass-through integrity interceptor. The Session
 * fake hands out a fixed access token, and on refresh it either swaps in a new one or throws. That
 * lets one test cover both a plain call and a retry after the backend refuses a stale token. The
 * second test uses the cookie jar alone.
 */
package network.apollo

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthToken
import app.auth.AuthUserData
import app.di2.NetworkModule
import app.graphql.operations.AccountInfoQuery
import com.ixbevia.core.auth.AuthFailureObserver
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.testing.FakeAndroidKeyStore
import com.ixbevia.testing.StubBackend
import config.AppEnvironment
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import integrity.AppIntegrityInterceptor
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.SessionController
import session.SessionStatusHooks

/** The app's GraphQL client (NetworkModule over createApolloClient) against the stand-in, at the URL ApiKeys reads. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ApolloClientTest {
    /** A session whose token is [current]; a refresh gives [refreshed] (null: the refresh fails). */
    private class Session(var current: String, val refreshed: String?) : SessionController {
        /**
         * A new AuthToken on each call, expiring a day from now, with fixed strings for the
         * refresh and id fields.
         */
        private fun token(value: String) = AuthToken(value, "refresh", "id", OffsetDateTime.now().plusDays(1))
        override val statusFlow: StateFlow<Boolean> = MutableStateFlow(true)
        override suspend fun getStatus(): AuthUserData = error("unused")
        /**
         * The current token: the constructor's value until a successful refresh replaces it.
         */
        override suspend fun getSessionStatusNow() = token(current)
        /**
         * The refresh path. With refreshed null it throws; otherwise it returns the new token and
         * makes it current, so later getSessionStatusNow calls send it.
         */
        override suspend fun getSessionState(): AuthToken? = token(refreshed ?: error("refresh failed")).also { current = it.accessToken }
        override fun reset() = Unit
        override suspend fun start(context: Context) = Unit
        override suspend fun restore(context: Context) = Unit
        override fun addHooks(sessionStatusHooks: SessionStatusHooks) = Unit
        override fun removeHooks(sessionStatusHooks: SessionStatusHooks) = Unit
    }

    /**
     * Drops every call, so errors the error interceptor reports go nowhere.
     */
    private val errorReporting = object : ErrorReporting {
        override fun initialize(context: Context) = Unit
        override fun setUserUuid(userUuid: String) = Unit
        override fun recordException(throwable: Throwable) = Unit
        override fun recordBreadcrumb(breadcrumb: String, category: ErrorReporting.BreadcrumbCategory?, data: Map<String, Any>?) = Unit
        override fun clear() = Unit
    }

    /**
     * Undoes the setMain in setUp, so the next test starts from the real main dispatcher.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    @Before
    fun setUp() {
        // The process scope then follows whatever main dispatcher a test sets (it keeps the one it first sees).
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // start() also sets the stub.server property the app reads and the truststore for the
        // stub's HTTPS port. It starts the process only once per JVM, so each test may call it.
        StubBackend.start()
        // Registered before any client or cookie jar is built, since Robolectric lacks the
        // AndroidKeyStore provider the app's encrypted storage asks for.
        FakeAndroidKeyStore.install()
    }

    /**
     * Each call builds a whole new client; between the two calls in the first test, only the
     * Session differs.
     */
    private fun client(session: Session) = NetworkModule.apolloClient(
        NetworkModule.errorApolloInterceptor(AuthFailureObserver(session), errorReporting, NetworkModule.forceUpdateSignaler()),
        NetworkModule.okHttpClient(
            session,
            AppEnvironment(platform = "android", version = "1.0", environmentName = "test"),
            NetworkModule.cookieJar(ApplicationProvider.getApplicationContext<Application>()),
        ),
        object : AppIntegrityInterceptor { // integrity off, as its flag is by default
            // Passes every request straight on.
            override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain) = chain.proceed(request)
        },
    )

    @Test
    fun queriesCarryTheSessionTokenAndAStaleOneIsRefreshed() {
        // With refreshed = null, any refresh throws, so this query passes only if the token is
        // sent as it is.
        val signedIn = Session(current = StubBackend.token(), refreshed = null)
        // dataOrThrow throws if the response carries no data, which fails the test.
        val user = runBlocking { client(signedIn).query(AccountInfoQuery()).execute() }.dataOrThrow().user.zenUser
        assertEquals("owner@example.com", user.email)
        // createdAt must arrive as an OffsetDateTime more than 300 days old, so the seeded account
        // date has gone through the scalar adapter.
        assertTrue(user.createdAt!!.isBefore(OffsetDateTime.now().minusDays(300))) // the Date scalar adapter

        // The stand-in refuses the stale token; the client refreshes it and sends the query again.
        val stale = Session(current = "stale", refreshed = StubBackend.token())
        // The good token can come only from getSessionState, so a passing query shows the client
        // refreshed and retried.
        assertEquals("owner@example.com", runBlocking { client(stale).query(AccountInfoQuery()).execute() }.dataOrThrow().user.zenUser.email)
    }

    @Test
    fun aStoredCookieKeepsItsExpiryAndItsSecureFlag() {
        // Built straight from NetworkModule, without any client around it.
        val jar = NetworkModule.cookieJar(ApplicationProvider.getApplicationContext<Application>())
        val url = "https://api.example.com/".toHttpUrl()
        // Both cookies come from an https URL: one is Secure, the other lives two seconds.
        jar.saveFromResponse(url, listOf(Cookie.parse(url, "secure=1; Secure")!!, Cookie.parse(url, "brief=1; Max-Age=2")!!))
        // Over plain http the Secure cookie is held back, so only brief is sent.
        assertEquals(listOf("brief"), jar.loadForRequest("http://api.example.com/".toHttpUrl()).map { it.name })
        // Waits past brief's two-second Max-Age.
        Thread.sleep(2_100)
        // Over https the Secure cookie is sent and the expired one is gone, so the jar kept both
        // the flag and the expiry.
        assertEquals(listOf("secure"), jar.loadForRequest(url).map { it.name })
    }
}
