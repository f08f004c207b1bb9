/*
 * Assembles the push path by hand from the DI modules' factory functions on a FeatureGraph, so
 * each collaborator is the production one wired to the graph's client, error recorder, analytics
 * and user data. setUp builds the notification manager and device registration, joins them into
 * the push handler, and sets the handler and error reporter on a FirebaseCloudMessagingService
 * made with its constructor. Tests call onMessageReceived and onNewToken directly. They read
 * results from the shadow notification manager, graph.errors, graph.sent() and StubBackend's
 * state.
 */
package com.ixbevia.app.framework.notification

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.di2.CoreModule
import app.di2.DataModule
import app.di2.PushModule
import app.di2.RepositoryModule
import app.install.impl.InstallTrackerImpl
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.RemoteMessage
import com.ixbevia.core.errors.zb.app.DeviceRegistrationError
import com.ixbevia.core.errors.zb.app.MissingExpectedPushPayloadError
import com.ixbevia.data.SignedInSession
import com.ixbevia.data.notifications.impl.DefaultAppNotificationManager
import com.ixbevia.feature.FeatureGraph
import com.ixbevia.feature.until
import com.ixbevia.testing.StandIn
import com.ixbevia.testing.StubBackend
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pushes from Firebase are checked and shown; a new token goes to AppsFlyer and device registration. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    private lateinit var graph: FeatureGraph
    private lateinit var service: FirebaseCloudMessagingService

    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() {
        // A new graph per test, so the recorded errors and analytics events that the assertions
        // compare as exact lists start empty.
        graph = FeatureGraph()
        val manager = DefaultAppNotificationManager(graph.app, CoreModule.appState(graph.app),
            RepositoryModule.pushNotificationRepository(DataModule.pushNotificationService(graph.client)),
            DataModule.pushNotificationAnalytics(graph.avo), AppCompatActivity::class.java)
        val registration = RepositoryModule.deviceRegistrationRepository(DataModule.deviceRegistrationService(graph.client),
            DataModule.deviceTokenService(graph.errors), graph.errors, SignedInSession(), graph.users)
        val handler = PushModule.providePushNotificationHandler(manager, graph.app, registration,
            InstallTrackerImpl(CoreModule.installTrackerConfiguration(), graph.errors))
        // The service is built with its constructor and onCreate is never called, so its two
        // collaborators are set by hand here.
        service = FirebaseCloudMessagingService().apply { errorReporting = graph.errors; pushNotificationHandler = handler }
    }

    /**
     * Puts the pairs into a bundle and wraps it as a RemoteMessage's data, the shape Firebase
     * delivers.
     */
    private fun push(vararg data: Pair<String, String>) = service.onMessageReceived(RemoteMessage(bundleOf(*data)))

    @Test
    fun aCompletePushIsShownAndMarkedPresentedOthersAreDropped() = runTest {
        shadowOf(graph.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val shown = shadowOf(graph.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // Three pushes: a complete one, one without twi_title, and AppsFlyer's uninstall-tracking
        // message.
        push("uuid" to "p-1", "twi_title" to "Invoice due", "twi_body" to "Pay it today", "url" to "https://www.ixbevia.com/dashboard")
        push("uuid" to "p-2", "twi_body" to "No title", "url" to "https://www.ixbevia.com/dashboard")
        push("af-uinstall-tracking" to "true")

        // Only the complete push is shown; the titleless one is reported as
        // MissingExpectedPushPayloadError, and the AppsFlyer message yields neither a notification
        // nor an error.
        assertEquals(listOf("Invoice due"), shown.allNotifications.map { it.extras.getString("android.title") })
        assertEquals(listOf(MissingExpectedPushPayloadError::class), graph.errors.exceptions.map { it::class })
        // Across all three pushes exactly one analytics event is sent.
        assertEquals(listOf("trackNotificationReceived"), graph.sent())
        // Marking the push presented reaches StubBackend asynchronously, so this waits for it.
        until { StubBackend.state().contains(Regex("\"uuid\"\\s*:\\s*\"p-1\"\\s*,\\s*\"state\"\\s*:\\s*\"presented\"")) }
    }

    @Test
    fun aNewTokenGoesToAppsFlyerAndRegistrationIsTried() = runTest {
        // Called directly, as Firebase does when it issues a new token.
        service.onNewToken("fcm-token-1")

        assertEquals("fcm-token-1", AppsFlyerLib.getInstance().uninstallToken)
        // No Firebase project here: the token can't be fetched, and registration reports that as the app does.
        until { graph.errors.exceptions.any { it is DeviceRegistrationError } }
    }
}
