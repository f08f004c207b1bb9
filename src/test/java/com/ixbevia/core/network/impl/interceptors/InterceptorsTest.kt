/*
 * Tests ZenInterceptor and ZenAuthenticator without a network. FakeSession hands out access tokens
 * in a scripted order and counts refreshes. FakeChain records the request the interceptor passes
 * on and answers 200. The interceptor test checks the headers built from AppEnvironment and the
 * current token. The authenticator tests pass 401 responses and check whether the retry request
 * carries a refreshed token or a token that changed since the request was sent. When the failed
 * request had no bearer header, they expect no retry at all.
 */
package com.ixbevia.core.network.impl.interceptors

import android.content.Context
import app.auth.AuthToken
import app.auth.AuthUserData
import config.AppEnvironment
import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.SessionController
import session.SessionStatusHooks

/** Headers on every API request and the retry after a 401. */
@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {
    /** A session whose current token reads [now] one by one (the last repeats); a refresh gives [refreshed]. */
    private class FakeSession(vararg now: String, val refreshed: String = "fresh") : SessionController {
        /**
         * Copied to a mutable list so getSessionStatusNow can remove values as it hands them out.
         */
        private val now = now.toMutableList()
        var refreshes = 0
        /**
         * Refresh token, id token and expiry are fixed; only the access token varies.
         */
        private fun token(value: String) = AuthToken(value, "refresh", "id", OffsetDateTime.now())
        override val statusFlow: StateFlow<Boolean> = MutableStateFlow(true)
        override suspend fun getStatus(): AuthUserData = error("unused")
        /**
         * While more than one value is left, each read removes the first; the last one then
         * repeats, so FakeSession("old", "newer") yields old, newer, newer, and so on.
         */
        override suspend fun getSessionStatusNow() = token(if (now.size > 1) now.removeAt(0) else now[0])
        /**
         * Counts calls and returns refreshed each time, so a test can assert whether the
         * authenticator refreshed.
         */
        override suspend fun getSessionState(): AuthToken? { refreshes++; return token(refreshed) }
        override fun reset() = Unit
        override suspend fun start(context: Context) = Unit
        override suspend fun restore(context: Context) = Unit
        override fun addHooks(sessionStatusHooks: SessionStatusHooks) = Unit
        override fun removeHooks(sessionStatusHooks: SessionStatusHooks) = Unit
    }

    /** Hands [request] to the interceptor and keeps what it passes on. */
    private class FakeChain(private val request: Request) : Interceptor.Chain {
        var proceeded: Request? = null
        override fun request() = request
        /**
         * Records the outgoing request and answers 200, so intercept completes without a network.
         */
        override fun proceed(request: Request): Response { proceeded = request; return response(request, 200) }
        override fun connection(): Connection? = null
        override fun call(): Call = error("unused")
        override fun connectTimeoutMillis() = 0
        override fun withConnectTimeout(timeout: Int, unit: TimeUnit) = this
        override fun readTimeoutMillis() = 0
        override fun withReadTimeout(timeout: Int, unit: TimeUnit) = this
        override fun writeTimeoutMillis() = 0
        override fun withWriteTimeout(timeout: Int, unit: TimeUnit) = this
    }

    private companion object {
        /**
         * OkHttp's Response.Builder needs a request, protocol, code and message before build
         * succeeds.
         */
        fun response(request: Request, code: Int) =
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("").build()

        val environment = AppEnvironment(platform = "android", version = "9.8.7", environmentName = "test")
        /**
         * Has no headers and defaults to GET.
         */
        val apiRequest = Request.Builder().url("https://api.example/graphql").build()
    }

    @Test
    fun zenInterceptorAddsAppHeadersAndTheCurrentBearerToken() {
        val chain = FakeChain(apiRequest)
        // The session's only token is token-1, which must appear after "Bearer ".
        ZenInterceptor(FakeSession("token-1"), environment).intercept(chain)
        val sent = chain.proceeded!!
        assertEquals("Bearer token-1", sent.header("Authorization"))
        assertEquals("android", sent.header("x-app-platform"))
        assertEquals("9.8.7", sent.header("x-app-version"))
        assertEquals("application/json", sent.header("Accept"))
        assertEquals("GET", sent.method)
    }

    @Test
    fun authenticatorRetriesBearerRequestsWithARefreshedOrNewerToken() {
        val withOld = apiRequest.newBuilder().header("Authorization", "Bearer old").build()

        val refreshing = FakeSession("old")
        // The session's current token is still "old", the one that failed, so the authenticator
        // refreshes once and retries with "fresh".
        val retried = ZenAuthenticator(refreshing).authenticate(null, response(withOld, 401))
        assertEquals("Bearer fresh", retried!!.header("Authorization"))
        assertEquals(1, refreshing.refreshes)

        // A token replaced meanwhile by another call is reused without refreshing again.
        val replaced = FakeSession("old", "newer")
        // The session's reads yield old and then newer, so the current token no longer matches the
        // failed one and is reused, with zero refreshes.
        val reused = ZenAuthenticator(replaced).authenticate(null, response(withOld, 401))
        assertEquals("Bearer newer", reused!!.header("Authorization"))
        assertEquals(0, replaced.refreshes)

        // Requests sent without a bearer token are not retried.
        assertNull(ZenAuthenticator(FakeSession("old")).authenticate(null, response(apiRequest, 401)))
    }
}
