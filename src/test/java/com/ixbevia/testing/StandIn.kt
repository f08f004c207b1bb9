package com.ixbevia.testing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.rules.ExternalResource

/**
 * For tests that join the app's parts themselves: the stand-in back at its seed, the fake keystore in place and an
 * unconfined main dispatcher for the view models (reset after the test).
 */
class StandIn : ExternalResource() {
    override fun before() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        FakeAndroidKeyStore.install()
        StubBackend.start()
        StubBackend.reset()
    }

    override fun after() = Dispatchers.resetMain()
}
