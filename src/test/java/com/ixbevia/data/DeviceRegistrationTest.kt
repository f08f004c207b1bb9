package com.ixbevia.data

import app.di2.DataModule
import app.di2.RepositoryModule
import app.text.TextSource
import com.ixbevia.feature.FeatureGraph
import com.ixbevia.feature.until
import com.ixbevia.testing.FakeAndroidKeyStore
import com.ixbevia.testing.StubBackend
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 11.2: a signed-in device is registered for pushes with its token, and deregistered on logout. */
@RunWith(RobolectricTestRunner::class)
class DeviceRegistrationTest {
    /** Firebase's token and installation id, which this machine can't get from Google. */
    private object Firebase : TextSource {
        override suspend fun fetchMessage() = "push-token-1"
        override suspend fun fetchTitle() = "device-1"
        override fun clear() = Unit
    }

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        FakeAndroidKeyStore.install()
        StubBackend.start()
        StubBackend.reset()
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun onlyASignedInDeviceIsRegisteredAndLogoutRemovesIt() = runTest {
        val graph = FeatureGraph()
        fun registration(signedIn: Boolean) = RepositoryModule.deviceRegistrationRepository(
            DataModule.deviceRegistrationService(graph.client), Firebase, graph.errors, SignedInSession(signedIn), graph.users)
        fun devices() = URL(StubBackend.BASE + "/test/state").readText().substringAfter("\"devices\"").substringBefore("]")

        registration(signedIn = false).onAppStart()
        assertFalse(devices().contains("device-1"))

        registration(signedIn = true).onAppStart()
        until { devices().contains("\"pushToken\":\"push-token-1\"") && devices().contains("\"deviceId\":\"device-1\"") }
        registration(signedIn = true).onAppStop()
        until { !devices().contains("device-1") }
    }
}
