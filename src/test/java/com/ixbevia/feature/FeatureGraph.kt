package com.ixbevia.feature

import android.app.Application
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.di2.CoreModule
import app.di2.DashboardModule
import app.di2.DataModule
import app.di2.MapperModule
import app.di2.NetworkModule
import app.di2.RepositoryModule
import com.ixbevia.core.analytics.Avo
import com.ixbevia.data.RecordingErrorReporting
import java.lang.reflect.Proxy
import android.content.Context
import app.auth.AuthToken
import app.auth.AuthUserData
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.ixbevia.core.auth.AuthFailureObserver
import com.ixbevia.testing.StubBackend
import integrity.AppIntegrityInterceptor
import java.time.OffsetDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import session.SessionController
import session.SessionStatusHooks

/**
 * The data the compliance and documents view models are built on, made by the app's modules against the stand-in,
 * signed in as its owner; [events] keeps what the screens send to analytics (event name and its arguments).
 */
class FeatureGraph {
    val app: Application = ApplicationProvider.getApplicationContext()
    val errors = RecordingErrorReporting()
    val session = OwnerSession(StubBackend.token())
    val client = NetworkModule.apolloClient(
        NetworkModule.errorApolloInterceptor(AuthFailureObserver(session), errors, NetworkModule.forceUpdateSignaler()),
        NetworkModule.okHttpClient(session, CoreModule.environment(app), NetworkModule.cookieJar(app)),
        object : AppIntegrityInterceptor { // integrity off, as its flag is by default
            override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain) = chain.proceed(request)
        },
    )
    val events = mutableListOf<Pair<String, List<Any?>>>()
    val avo = Proxy.newProxyInstance(Avo::class.java.classLoader, arrayOf(Avo::class.java)) { _, method, args ->
        events += method.name to args.orEmpty().toList()
        null
    } as Avo
    val environment = CoreModule.environment(app)
    val entitlements = RepositoryModule.entitlementRepository(DataModule.entitlementService(client))
    val users = RepositoryModule.userRepository(DataModule.accountInfoService(client), session)
    val sessions = RepositoryModule.userSessionRepository(
        RepositoryModule.businessEntityRepository(DataModule.businessEntityService(client), DataModule.selectionStore(app)),
        entitlements,
        users,
    )
    val compliance = RepositoryModule.complianceRepository(
        MapperModule.calendarEventFactory(MapperModule.calendarEventMapper(errors)),
        MapperModule.complianceScorecardFactory(environment, errors),
        DataModule.complianceService(client),
        sessions,
    )
    val documents = RepositoryModule.documentCenterRepository(
        app, DataModule.documentService(client), DataModule.documentCenterStorage(app), users, sessions,
    )
    val viewer = DashboardModule.documentViewer()

    init {
        // The file provider keeps the folders it shares per process; each test has its own app folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** The analytics events sent so far, by name. */
    fun sent(): List<String> = events.map { it.first }
}

/** The owner, signed in with [token]. */
class OwnerSession(private val token: String) : SessionController {
    override val statusFlow = MutableStateFlow(true)
    override suspend fun getStatus() =
        AuthUserData("a2000000-0000-4000-8000-000000000001", "a1000000-0000-4000-8000-000000000001", "owner@example.com")
    override suspend fun getSessionStatusNow() = AuthToken(token, "refresh", "id", OffsetDateTime.now().plusDays(1))
    override suspend fun getSessionState(): AuthToken? = getSessionStatusNow()
    override fun reset() = Unit
    override suspend fun start(context: Context) = Unit
    override suspend fun restore(context: Context) = Unit
    override fun addHooks(sessionStatusHooks: SessionStatusHooks) = Unit
    override fun removeHooks(sessionStatusHooks: SessionStatusHooks) = Unit
}

/**
 * Waits until [condition] holds: the stand-in answers on other threads (real time) while the view models' delays run on
 * the test's clock, which each pass moves on.
 */
suspend fun until(timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition never held" }
        delay(50)
        Thread.sleep(10)
        // Work an app launched earlier in this process posted to the main thread.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
