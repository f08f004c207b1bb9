package com.ixbevia.feature

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.CoreModule
import app.di2.DashboardModule
import app.di2.DataModule
import app.di2.MapperModule
import app.di2.RepositoryModule
import com.ixbevia.core.analytics.Avo
import com.ixbevia.data.RecordingErrorReporting
import com.ixbevia.data.SignedInSession
import com.ixbevia.data.StubApi
import java.lang.reflect.Proxy

/**
 * The data the compliance and documents view models are built on, made by the app's modules against the stand-in,
 * signed in as its owner; [events] keeps what the screens send to analytics (event name and its arguments).
 */
class FeatureGraph {
    val app: Application = ApplicationProvider.getApplicationContext()
    val client = StubApi.client()
    val errors = RecordingErrorReporting()
    val events = mutableListOf<Pair<String, List<Any?>>>()
    val avo = Proxy.newProxyInstance(Avo::class.java.classLoader, arrayOf(Avo::class.java)) { _, method, args ->
        events += method.name to args.orEmpty().toList()
        null
    } as Avo
    val environment = CoreModule.environment(app)
    val entitlements = RepositoryModule.entitlementRepository(DataModule.entitlementService(client))
    val users = RepositoryModule.userRepository(DataModule.accountInfoService(client), SignedInSession())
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

    /** The analytics events sent so far, by name. */
    fun sent(): List<String> = events.map { it.first }
}

/** Waits, on the real clock, until [condition] holds: the stand-in answers on other threads. */
fun until(timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition never held" }
        Thread.sleep(20)
    }
}
