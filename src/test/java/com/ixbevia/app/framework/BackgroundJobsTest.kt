/*
 * Checks two app-wide behaviours in the running app. The first reads the activity window's flags
 * across lifecycle moves: FLAG_SECURE must be set while the activity is only started, that is
 * paused, and cleared again on resume. The second copies the app's OkHttpClient with a network
 * interceptor that records each request and sends two GraphQL bodies through it from a background
 * thread. Each request's x-signature header must equal a lowercase-hex HMAC-SHA256 of platform,
 * version and body, keyed with ApiKeys.requestSigningSecret.
 */
package com.ixbevia.app.framework

import android.view.WindowManager.LayoutParams.FLAG_SECURE
import androidx.lifecycle.Lifecycle
import com.ixbevia.app.ZBApp
import com.ixbevia.app.utils.ApiKeys
import com.ixbevia.testing.AppHarness
import config.AppEnvironment
import javax.crypto.Mac
import kotlin.concurrent.thread
import javax.crypto.spec.SecretKeySpec
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** In the running app: its window is secured while paused, and the requests its network client sends
 * are signed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZBApp::class)
@LazyApplication(LazyLoad.ON)
class BackgroundJobsTest {
    @get:Rule
    val harness = AppHarness()

    @Test
    fun theWindowIsSecuredWhileTheAppIsPaused() {
        harness.launch().use { scenario ->
            fun secured(): Boolean {
                var flags = 0
                scenario.onActivity { flags = it.window.attributes.flags }
                // Infix and binds tighter than !=, so this tests the FLAG_SECURE bit itself.
                return flags and FLAG_SECURE != 0
            }
            assertFalse(secured())
            // Going from RESUMED down to STARTED pauses the activity.
            scenario.moveToState(Lifecycle.State.STARTED)
            assertTrue(secured())
            scenario.moveToState(Lifecycle.State.RESUMED)
            assertFalse(secured())
        }
    }

    @Test
    fun theRequestsTheAppSendsAreSignedOverPlatformVersionAndBody() {
        // Synchronized because the interceptor adds entries on the sending thread while the test
        // thread reads them.
        val sent = java.util.Collections.synchronizedList(mutableListOf<Request>())
        // A network interceptor sees each request as it goes out, with the headers the client's
        // other interceptors have added.
        val client = harness.graph(OkHttpClient::class.java).newBuilder()
            .addNetworkInterceptor { chain -> chain.proceed(chain.request().also { sent += it }) }.build()
        val environment = harness.graph(AppEnvironment::class.java)
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(ApiKeys.requestSigningSecret.toByteArray(), "HmacSHA256")) }
        // Each byte is formatted as two hex digits, so 0x0a and 0xff give "0aff".
        fun expected(body: String) =
            mac.doFinal("${environment.platform}${environment.version}$body".toByteArray()).joinToString("") { "%02x".format(it) }

        val bodies = listOf("""{"query":"query A { __typename }"}""", """{"query":"query B { __typename }"}""")
        harness.launch().use {
            // Sent off the main thread, as the app sends them: its session check waits on the main looper.
            thread { bodies.forEach { client.newCall(Request.Builder().url(ApiKeys.graphQlUrl).post(it.toRequestBody()).build()).execute().close() } }
            // Waits until both requests have passed the interceptor.
            harness.eventually { sent.size == 2 }
        }
        // Both bodies go out one after the other on a single thread, so the order of sent matches
        // the order of bodies.
        assertEquals(bodies.map(::expected), sent.map { it.header("x-signature") })
    }
}
