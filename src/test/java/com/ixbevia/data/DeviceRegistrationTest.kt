/*
 * Checks device registration against StubBackend. The repository registers the push token and
 * device id on app start only when the session is signed in, and removes the device on app stop.
 * until polls the server's device list, because the writes arrive after the calls return.
 */
package com.ixbevia.data

import app.di2.DataModule
import app.di2.RepositoryModule
import app.text.TextSource
import com.ixbevia.feature.FeatureGraph
import com.ixbevia.feature.until
import com.ixbevia.testing.StandIn
import com.ixbevia.testing.StubBackend
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A signed-in device is registered for pushes with its token, and deregistered on logout. */
@RunWith(RobolectricTestRunner::class)
class DeviceRegistrationTest {
    /** Firebase's token and installation id, which this machine can't get from Google. */
    private object Firebase : TextSource {
        /**
         * The push token that the registration body must contain.
         */
        override suspend fun fetchMessage() = "push-token-1"
        /**
         * The device id, also searched for to tell whether the device is registered.
         */
        override suspend fun fetchTitle() = "device-1"
        override fun clear() = Unit
    }

    @get:Rule
    val standIn = StandIn()

    @Test
    fun onlyASignedInDeviceIsRegisteredAndLogoutRemovesIt() = runTest {
        val graph = FeatureGraph()
        fun registration(signedIn: Boolean) = RepositoryModule.deviceRegistrationRepository(
            DataModule.deviceRegistrationService(graph.client), Firebase, graph.errors, SignedInSession(signedIn), graph.users)
        // When signed out, app start sends nothing, so the device id never appears.
        registration(signedIn = false).onAppStart()
        assertFalse(StubBackend.devices().contains("device-1"))

        registration(signedIn = true).onAppStart()
        until { StubBackend.devices().contains("\"pushToken\":\"push-token-1\"") && StubBackend.devices().contains("\"deviceId\":\"device-1\"") }
        // A newly built repository can still deregister, so removal does not depend on the
        // instance that registered.
        registration(signedIn = true).onAppStop()
        until { !StubBackend.devices().contains("device-1") }
    }
}
