/*
 * Builds the analytics chain by hand from the app's modules, without launching an activity: a
 * rudderstack client, the avo tracker over it, the app state and a SecurityStateReporter. One
 * process start and one stop are then sent to the reporter. The recorded messages must be App
 * Opened then App Closed, and the open must carry the passcode flag set on the keyguard shadow,
 * the font scale and the theme.
 */
package com.ixbevia.app.framework

import android.app.KeyguardManager
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.device.JailbreakDetector
import app.di.SecurityStateReporter
import app.di2.AnalyticsModule
import app.di2.CoreModule
import app.di2.RudderConfigModule
import app.di2.TrackingModule
import com.ixbevia.data.RecordingErrorReporting
import com.ixbevia.testing.FakeAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** App start and stop reach the analytics destination with the device's lock-screen and display state. */
@RunWith(RobolectricTestRunner::class)
class DeviceStateTrackingTest {
    @Test
    fun startAndStopAreTrackedWithTheLockScreenAndDisplayState() {
        // The fake keystore is installed before any of the modules is built.
        FakeAndroidKeyStore.install()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The shadow reports a secure device, which appears as device_passcode_enabled "true".
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setIsDeviceSecure(true)
        val analytics = AnalyticsModule()
        val rudder = analytics.rudderstackClient(app, RudderConfigModule.provideRudderConfig())
        val avo = TrackingModule.avo(app, analytics.rudderstackAnalytics(rudder, RecordingErrorReporting()))
        val appState = CoreModule.appState(app)
        val reporter = SecurityStateReporter(analytics.analyticsTracker(avo, appState, app), appState, app)

        // Called directly with the process lifecycle owner, as the process lifecycle would call
        // it.
        reporter.onStart(ProcessLifecycleOwner.get())
        reporter.onStop(ProcessLifecycleOwner.get())

        assertEquals(listOf("App Opened", "App Closed"), rudder.messages.map { it.event })
        val opened = rudder.messages.first().properties
        // All the values come as strings: the passcode flag, a font scale of 1.0 and the light
        // theme.
        assertEquals(listOf("true", "1.0", "light"), listOf(opened["device_passcode_enabled"], opened["app_font_size"], opened["display_theme"]))
        // After the tracked start the app state has a first login time.
        assertNotNull(appState.getFirstLoginTime())
        assertFalse(JailbreakDetector.getInstance().isJailbroken())
    }
}
