/*
 * Two tests cover request signing and app integrity. In the first, an OkHttp client runs
 * SignatureInterceptor and then a terminal interceptor that records each request and answers 200
 * itself, so nothing goes on the network; the test recomputes the HMAC to compare. In the second,
 * a real Apollo client runs DefaultAppIntegrityInterceptor ahead of a recorder that reads the
 * x-app-integrity header. A preference override turns the APP_INTEGRITY flag on. A verdict service
 * built without Play services makes the request fail and emits the error on
 * AppIntegrityFailedEvents.
 */
package com.ixbevia.data

import android.content.Context
import androidx.core.content.edit
import app.network.body.HmacRequestBodyEncoder
import app.text.TextSource
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.ixbevia.core.errors.zb.thirdParty.googleServices.GoogleServicesError
import com.ixbevia.core.network.impl.interceptors.SignatureInterceptor
import com.ixbevia.data.featureflag.Feature
import com.ixbevia.data.featureflag.impl.LaunchDarklyClientFactory
import com.ixbevia.data.featureflag.impl.LaunchDarklyFeatureFlagService
import com.ixbevia.data.featureflag.impl.PreferencesFeatureFlagsOverrides
import com.ixbevia.data.integrity.impl.interceptors.DefaultAppIntegrityInterceptor
import com.ixbevia.data.integrity.impl.repository.DefaultAppIntegrityRepository
import com.ixbevia.data.integrity.impl.service.ApolloIntegrityNonceService
import com.ixbevia.data.integrity.impl.service.GoogleIntegrityVerdictService
import com.ixbevia.testing.StubBackend
import config.AppEnvironment
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import app.graphql.operations.UniversalLinkResolverRulesQuery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import service.VerdictService
import signals.AppIntegrityFailedEvents

/** GraphQL requests are signed; with the app-integrity flag on they carry the integrity verdict. */
@RunWith(RobolectricTestRunner::class)
class SignedRequestsTest {
    /**
     * Robolectric's application, used for preferences, the flag client factory and the Play
     * integrity manager.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The title "device-1" appears again in the nonce prefix checked in the integrity test.
     */
    private object Device : TextSource {
        override suspend fun fetchMessage() = "push-token"
        override suspend fun fetchTitle() = "device-1"
        override fun clear() = Unit
    }

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        StubBackend.start()
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theSignatureCoversPlatformVersionAndTheBodySent() {
        val sent = mutableListOf<Request>()
        // Interceptor order matters: SignatureInterceptor runs first, so the recorder sees the
        // signed request; the recorder answers without calling proceed, so no request leaves the
        // process.
        val client = OkHttpClient.Builder()
            .addInterceptor(SignatureInterceptor(AppEnvironment("android", "5.2.0", "test"), HmacRequestBodyEncoder("secret")))
            .addInterceptor { chain ->
                sent += chain.request()
                // OkHttp's Response.Builder requires request, protocol, code and message; the
                // empty JSON body is enough for execute() to return.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody()).build()
            }.build()
        // The loopback address is never contacted, because the last interceptor answers every
        // call.
        fun post(body: String) = client.newCall(Request.Builder().url("http://127.0.0.1/graphql").post(body.toRequestBody()).build()).execute()
        // The key is the same "secret" given to HmacRequestBodyEncoder, so matching hex proves
        // what the header covers.
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("secret".toByteArray(), "HmacSHA256")) }
        // The signed input is platform, then version, then body, with no separators; for
        // {"query":"a"} it is android5.2.0{"query":"a"}. Each of the 32 MAC bytes is written as
        // two lowercase hex digits, giving 64 characters.
        fun expected(body: String) = mac.doFinal("android5.2.0$body".toByteArray()).joinToString("") { "%02x".format(it) }

        post("""{"query":"a"}""")
        post("""{"query":"b"}""")
        // Two bodies give two different signatures, so the header is computed for each request, in
        // the order sent.
        assertEquals(listOf(expected("""{"query":"a"}"""), expected("""{"query":"b"}""")), sent.map { it.header("x-signature") })
        // The recorded second body still reads back unchanged after signing, so the interceptor
        // sends the body it signed.
        assertEquals("""{"query":"b"}""", Buffer().also { sent[1].body!!.writeTo(it) }.readUtf8())
    }

    @Test
    fun theIntegrityHeaderFollowsTheFlagAndAFailedCheckIsSignalled() = runTest {
        // Writing to this preference file turns APP_INTEGRITY on later in the test.
        val overrides = app.getSharedPreferences("feature_overrides", Context.MODE_PRIVATE)
        val errors = RecordingErrorReporting()
        val flags = LaunchDarklyFeatureFlagService("anonymous-1", Device, AppEnvironment("android", "5.2.0", "test"), errors,
            PreferencesFeatureFlagsOverrides(overrides), LaunchDarklyClientFactory(app, "mobile-key"))
        // The flag service is awaited until served values have arrived, before the integrity
        // interceptor starts reading it.
        flags.observe(Feature.RELEASE_MOBILE_COMPLIANCE_CENTER).first { it }
        val nonces = ApolloIntegrityNonceService(StubApi.client())
        // This verdict service echoes the nonce it gets, so the header shows which nonce was used.
        val play = object : VerdictService {
            override suspend fun getIntegrityVerdict(nonce: String) = "verdict:$nonce"
        }
        val headers = mutableListOf<String?>()
        // The recorder sits after the integrity interceptor, so it sees any header that was added;
        // it records null when the header is absent, and only after proceed returns.
        val recorder = object : ApolloInterceptor {
            override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain) =
                chain.proceed(request).also { headers += request.httpHeaders.orEmpty().firstOrNull { it.name == "x-app-integrity" }?.value }
        }
        val failures = AppIntegrityFailedEvents()
        // Each call builds a fresh client, but all of them share failures, errors, flags and the
        // headers list, so headers grows across requests.
        fun client(verdicts: VerdictService) = StubApi.client().newBuilder()
            .addInterceptor(DefaultAppIntegrityInterceptor(failures, DefaultAppIntegrityRepository(Device, errors, nonces, verdicts), errors, flags))
            .addInterceptor(recorder).build()

        assertNotNull(client(play).query(UniversalLinkResolverRulesQuery()).execute().data)
        // With the flag at its default, no header is added; single() also shows exactly one
        // request reached the recorder.
        assertNull(headers.single())

        // The override is read on the next request, with no need to rebuild the flag service.
        overrides.edit { putBoolean(Feature.APP_INTEGRITY.name, true) }
        assertNotNull(client(play).query(UniversalLinkResolverRulesQuery()).execute().data)
        // The verdict wraps a nonce from the backend that starts with the device title, so the
        // header carries the Play verdict for that nonce.
        assertTrue(headers.last()!!.startsWith("verdict:nonce-device-1-"))

        // Google Play services are missing here: the request is not sent and the failure is signalled with Google's dialog.
        val noPlay = GoogleIntegrityVerdictService(errors, s7.GoogleServicesAvailability(app), IntegrityManagerFactory.create(app))
        // UNDISPATCHED starts collecting at once, so the collector is already waiting on
        // failures.errors when the failing request emits.
        val signalled = async(start = CoroutineStart.UNDISPATCHED) { failures.errors.first() }
        // execute() throws here, so runCatching keeps the exception for the type check.
        val failed = runCatching { client(noPlay).query(UniversalLinkResolverRulesQuery()).execute() }.exceptionOrNull()
        assertTrue(failed is GoogleServicesError.PlayServicesNotFoundError)
        // The emitted error carries a dialog provider for the UI to show.
        assertNotNull((signalled.await() as GoogleServicesError).errorDialogProvider)
        // Still two: the failing request never reached the recorder, so it was not sent on.
        assertEquals(2, headers.size)
    }
}
