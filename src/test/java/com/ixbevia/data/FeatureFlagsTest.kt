/*
 * Checks that LaunchDarklyFeatureFlagService serves flag values from its client factory until a
 * local preference override exists for that flag, and that typed reads refuse a flag of the other
 * type. The test waits on observe flows until the served values arrive. It then writes overrides
 * into the same SharedPreferences object that PreferencesFeatureFlagsOverrides reads, so later
 * isEnabled and observe calls see them without building a new service. setUp replaces the Main
 * dispatcher and starts StubBackend before each test, and tearDown restores Main.
 */
package com.ixbevia.data

import android.content.Context
import androidx.core.content.edit
import app.text.TextSource
import com.ixbevia.data.featureflag.Feature
import com.ixbevia.data.featureflag.errors.IncorrectFeatureTypeError
import com.ixbevia.data.featureflag.impl.LaunchDarklyClientFactory
import com.ixbevia.data.featureflag.impl.LaunchDarklyFeatureFlagService
import com.ixbevia.data.featureflag.impl.PreferencesFeatureFlagsOverrides
import com.ixbevia.testing.StubBackend
import config.AppEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Feature flags come from LaunchDarkly (the stand-in's flags) unless a local override says otherwise. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The override store is opened by name here, and the service reads through the same object, so
     * the test's edits reach the service directly.
     */
    private val overrides = app.getSharedPreferences("feature_overrides", Context.MODE_PRIVATE)

    /**
     * Fixed TextSource values handed to the service; clear does nothing, so these values never
     * change during a test.
     */
    private object Device : TextSource {
        override suspend fun fetchMessage() = "push-token"
        override suspend fun fetchTitle() = "device-1"
        override fun clear() = Unit
    }

    @Before
    fun setUp() {
        // An unconfined Main dispatcher runs work posted to Main at once, inside the test;
        // resetMain in tearDown keeps it from leaking into later tests.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // StubBackend must be running before the client factory built in the test asks for flags.
        StubBackend.start()
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun overridesWinOverServedFlagsAndTypesAreChecked() = runTest {
        val flags = LaunchDarklyFeatureFlagService(
            "anonymous-1",
            Device,
            AppEnvironment("android", "5.2.0", "test"),
            RecordingErrorReporting(),
            PreferencesFeatureFlagsOverrides(overrides),
            LaunchDarklyClientFactory(app, "mobile-key"),
        )
        val compliance = Feature.RELEASE_MOBILE_COMPLIANCE_CENTER
        // first { it } suspends until the served value turns true; without this wait, isEnabled
        // below could read the flag before any value has arrived.
        flags.observe(compliance).first { it }
        assertTrue(flags.isEnabled(compliance))
        // The string flag is awaited the same way, skipping empty emissions, until the served path
        // shows up.
        assertEquals("/web/start-business", flags.observeString(Feature.RELEASE_NATIVE_LLC_FORMATIONS).first { it.isNotEmpty() })

        // A false override beats the served true; androidx edit applies the change in memory at
        // once, so the next line already sees it.
        overrides.edit { putBoolean(compliance.name, false) }
        assertFalse(flags.isEnabled(compliance))
        // The flow's first emission already reflects the override, with no waiting for the
        // service.
        assertFalse(flags.observe(compliance).first())
        // An empty string override makes isEnabled report false for a string flag, as the next
        // assertion shows.
        overrides.edit { putString(Feature.RELEASE_NATIVE_LLC_FORMATIONS.name, "") }
        assertFalse(flags.isEnabled(Feature.RELEASE_NATIVE_LLC_FORMATIONS))

        // The type check happens when observeString is called, not when the flow is collected,
        // since assertThrows never collects it.
        assertThrows(IncorrectFeatureTypeError::class.java) { flags.observeString(compliance) }
    }
}
