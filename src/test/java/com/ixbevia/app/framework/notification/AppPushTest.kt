/*
 * Runs on the app's own ZBApp graph with the user signed out at launch, so each test signs in
 * first. The first test hands a complete push to the Firebase messaging service and reads the one
 * posted notification through the shadow notification manager. It checks that the notification's
 * content intent targets MainActivity with the push's URL, then fires the delete intent at the
 * dismiss receiver. StubBackend must record the push as presented and then as dismissed. The
 * second test launches with a view intent for a link to the second business and checks that the
 * documents screen shows that business.
 */
package com.ixbevia.app.framework.notification

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import com.ixbevia.app.ZBApp
import com.ixbevia.app.activities.main.MainActivity
import com.ixbevia.data.notifications.impl.PushNotificationDismissReceiver
import com.ixbevia.testing.AppHarness
import com.ixbevia.testing.StubBackend
import notification.AppNotification
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** On the app's own graph: a push shown with its link for MainActivity, a swiped-away push dismissed, a
 * tapped link (a push's or a universal link) opening its screen with its business switched to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZBApp::class)
@LazyApplication(LazyLoad.ON)
class AppPushTest {
    @get:Rule
    val harness = AppHarness(signedIn = false)

    /**
     * Looks for the uuid directly followed by the given state in StubBackend's state JSON, with
     * any whitespace around the colon and comma.
     */
    private fun serverHas(uuid: String, state: String) =
        StubBackend.state().contains(Regex("\"uuid\"\\s*:\\s*\"$uuid\"\\s*,\\s*\"state\"\\s*:\\s*\"$state\""))

    @Test
    fun aPushIsShownWithItsLinkForTheAppAndASwipedAwayOneIsDismissed() {
        harness.signIn()
        // Granted so the notification can be posted; single() below requires exactly one
        // notification to exist.
        shadowOf(harness.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val url = "https://www.ixbevia.com/businesses/${StubBackend.OWNER_BUSINESS}/documents"
        Robolectric.setupService(FirebaseCloudMessagingService::class.java)
            .onMessageReceived(RemoteMessage(bundleOf("uuid" to "p-7", "twi_title" to "New document", "twi_body" to "Open it", "url" to url)))

        val shown = shadowOf(harness.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        // savedIntent is the Intent inside the PendingIntent, so the tap target can be checked
        // without firing it.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name to url, tap.component?.className to tap.dataString)
        harness.eventually { serverHas("p-7", "presented") }

        // Sends the delete intent straight to the receiver, as the system would when the
        // notification is swiped away.
        PushNotificationDismissReceiver().onReceive(harness.app, shadowOf(shown.deleteIntent).savedIntent)
        harness.eventually { serverHas("p-7", "dismissed") }
    }

    @Test
    fun aTappedLinkOpensItsScreenForItsBusiness() {
        harness.signIn()
        val url = "https://www.ixbevia.com/businesses/${StubBackend.SECOND_BUSINESS}/documents"
        // The link arrives as the launch intent, and the screen must open for the business named
        // in its path.
        harness.launch(Intent(Intent.ACTION_VIEW, Uri.parse(url))).use {
            harness.see("Document center title")
            harness.see("1 business record", substring = true) // the second business's one record, not the owner's five
        }
    }
}
