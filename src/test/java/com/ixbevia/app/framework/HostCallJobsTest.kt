package com.ixbevia.app.framework

import android.content.Context
import kotlinx.coroutines.Job
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import app.lifecycle2.LifecycleCallbacks
import app.text.TextSource
import com.appsflyer.AppsFlyerLib
import com.ixbevia.app.ZBApp
import com.ixbevia.app.framework.notification.FirebaseCloudMessagingService
import com.ixbevia.core.errors.zb.ZBError
import com.ixbevia.core.errors.zb.thirdParty.googleServices.GoogleServicesError
import com.ixbevia.core.errors.zb.network.graphql.UnknownGraphQLError
import com.ixbevia.data.featureflag.Feature
import com.ixbevia.testing.AppHarness
import com.ixbevia.testing.StubBackend
import io.sentry.Sentry
import io.sentry.NoOpTransportFactory
import io.sentry.android.core.SentryAndroid
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import resources.R
import repository.AppIntegrityVerdictRepository
import signals.AppIntegrityFailedEvents

/** The running app, from the calls the system and the person make. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZBApp::class)
@LazyApplication(LazyLoad.ON)
class HostCallJobsTest {
    @get:Rule
    val harness = AppHarness()

    /** Firebase's token and installation id, which this machine can't get from Google. */
    private object Firebase : TextSource {
        override suspend fun fetchMessage() = "push-token-1"
        override suspend fun fetchTitle() = "device-1"
        override fun clear() = Unit
    }

    /** What the app's error reporter hands to Sentry. The app's Sentry stays off (the manifest says so, as its DSN is a
     * placeholder Sentry refuses): the SDK is started here on a local DSN that sends nothing, and keeps what it is given. */
    private fun reported(): MutableList<SentryEvent> {
        val events = Collections.synchronizedList(mutableListOf<SentryEvent>())
        SentryAndroid.init(harness.app) {
            it.isEnabled = true
            it.dsn = "https://key@127.0.0.1/1"
            it.setTransportFactory(NoOpTransportFactory.getInstance())
            it.beforeSend = SentryOptions.BeforeSendCallback { event, _ -> events += event; null }
        }
        return events
    }

    @Test
    fun aNewTokenRegistersTheSignedInDeviceAndLogoutDeregistersIt() {
        harness.launch().use {
            harness.see(REMIND_LATER).performClick()
            // The registration at sign-in asks Firebase, which has no project here, and fails; Firebase's part stands in.
            val registration = harness.graph(LifecycleCallbacks::class.java)
            fun field(name: String) = registration.javaClass.getDeclaredField(name).apply { isAccessible = true }
            harness.eventually { (field("registrationJob").get(registration) as Job?)?.isActive == false }
            field("deviceTokenService").set(registration, Firebase)
            Robolectric.buildService(FirebaseCloudMessagingService::class.java).create().get().onNewToken("push-token-1")
            assertEquals("push-token-1", AppsFlyerLib.getInstance().uninstallToken)
            harness.eventually { StubBackend.devices().contains("\"pushToken\":\"push-token-1\"") && StubBackend.devices().contains("\"deviceId\":\"device-1\"") }

            harness.seeTag("tab_navigation/button_menu").performClick()
            harness.see(harness.app.getString(R.string.logout)).performScrollTo().performClick()
            harness.see(harness.app.getString(R.string.modals_logout_confirm)).performClick()
            harness.browserSignIn() // the browser's part of the sign-out
            harness.see("Log in")
            harness.eventually { !StubBackend.devices().contains("device-1") }
        }
    }

    @Test
    fun aFailedQueryReachesTheErrorReporterWithItsBreadcrumb() {
        val events = reported()
        StubBackend.fail("AccountInfo", times = 100)
        harness.launch().use {
            harness.seeTag("home_loader/button_reload")
            harness.eventually { events.any { it.throwable is UnknownGraphQLError && "operation=AccountInfo" in it.throwable.toString() } }
            assertTrue(events.first().breadcrumbs!!.any { it.category == "graphql" && it.message == "AccountInfo" })
        }
        Sentry.close()
    }

    @Test
    fun withAppIntegrityOnAndNoPlayServicesNoRequestGoesOutAndTheFailureIsSignalled() {
        harness.app.getSharedPreferences("feature_flag_overrides", Context.MODE_PRIVATE).edit()
            .putBoolean(Feature.APP_INTEGRITY.name, true).commit()
        // The verdict first asks Firebase for the installation id (no project here); Firebase's part stands in.
        val verdicts = harness.graph(AppIntegrityVerdictRepository::class.java)
        verdicts.javaClass.getDeclaredField("deviceTokenService").apply { isAccessible = true }.set(verdicts, Firebase)
        val signalled = Collections.synchronizedList(mutableListOf<ZBError>())
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch { harness.graph(AppIntegrityFailedEvents::class.java).errors.collect { signalled += it } }
        harness.launch().use {
            harness.seeTag("home_loader/button_reload") // the account query is never sent without a verdict
            harness.eventually { signalled.any { it is GoogleServicesError.PlayServicesNotFoundError } }
        }
        scope.cancel()
    }

    @Test
    fun theDeveloperToggleForTheUpdateCoolDownShowsTheSuggestedUpdateAgain() {
        harness.launch().use {
            harness.see(REMIND_LATER)
            harness.compose.mainClock.advanceTimeBy(1_000) // the sheet settles before it takes a tap
            harness.see(REMIND_LATER).performClick()
            harness.seeTag("dashboard_screen/text_business_name").performTouchInput { repeat(3) { click() } }
            harness.seeTag("developer_menu/switch_IgnoreSuggestedUpdateCoolDown").performScrollTo().performClick()
        }
        harness.launch().use { harness.see(REMIND_LATER) } // within the week's cool-down
    }

    private companion object {
        const val REMIND_LATER = "Remind me later"
    }
}
