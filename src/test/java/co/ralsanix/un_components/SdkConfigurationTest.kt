/*
 * Tests two things on the components SDK: that buildScriptUrl turns an environment and a
 * web-versioning strategy into the expected script address, and that a card component reports a
 * missing customer token until the SDK has one. The second test works on the process-wide manager
 * in SdkManagerHolder. It clears the token and waits with until for that to hold before it asks
 * for a card. It then brings the SDK up with SdkTesting.startSdk and waits again before the second
 * request.
 */
package co.ralsanix.un_components

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.events.CardEvent
import app.sdk.SdkManagerHolder
import app.versioning.WebVersioningStrategy
import co.ralsanix.un_components.SdkTesting.TOKEN
import co.ralsanix.un_components.SdkTesting.until
import co.ralsanix.un_components.SdkTesting.startSdk
import co.ralsanix.un_components.common.models.UNComponentsEnvironment
import co.ralsanix.un_components.common.models.UNComponentsError
import co.ralsanix.un_components.core.unitSdkManager.buildScriptUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The SDK's configuration: which components script each environment and web version loads, and what components need. */
@RunWith(AndroidJUnit4::class)
class SdkConfigurationTest {
    @Test
    fun environmentAndVersionPickTheScript() {
        // The number of parts in the strategy picks the release segment: MajorMinorVersion gives
        // two numbers, FullVersion three, and LatestVersion the word latest.
        assertEquals("https://ui.sandbox.example/release/2.2/components.js",
            buildScriptUrl(UNComponentsEnvironment.Sandbox, WebVersioningStrategy.MajorMinorVersion(2, 2)))
        assertEquals("https://ui.production.example/release/1.4.7/components.js",
            buildScriptUrl(UNComponentsEnvironment.Production, WebVersioningStrategy.FullVersion(1, 4, 7)))
        assertEquals("https://ui.production.example/release/latest/components.js",
            buildScriptUrl(UNComponentsEnvironment.Production, WebVersioningStrategy.LatestVersion))
        // Mock ignores the strategy and points at a fixed mock asset. A null environment builds no
        // address at all instead of throwing.
        assertEquals("https://ui.mock.example/assets/components-mock.js", buildScriptUrl(UNComponentsEnvironment.Mock, WebVersioningStrategy.MajorVersion(2)))
        assertEquals("", buildScriptUrl(null, WebVersioningStrategy.MajorVersion(2)))
    }

    @Test
    fun componentsReportAMissingCustomerTokenAndLoadOnceTheSdkHasOne() {
        val manager = SdkManagerHolder.manager
        manager.customerToken = null
        until { manager.customerToken == null }
        // Both requests append to this one list. The later check for a size of 1 therefore means
        // the second, token-bearing request had added nothing by then.
        val events = mutableListOf<Any>()
        manager.ui.views.getCardComponent("30001", callbacks = { events += it })
        // Every event is cast to CardEvent.CardLoad, so any other event type fails the test with a
        // ClassCastException instead of a mismatch.
        assertEquals(listOf(Result.failure<Any>(UNComponentsError.MissingCustomerToken)), events.map { (it as CardEvent.CardLoad).onLoadResponse })

        startSdk()
        // Waits on both the token and the Sandbox environment, since startSdk sets them in
        // separate steps.
        until { manager.customerToken == TOKEN && manager.initializationSettings?.environment == UNComponentsEnvironment.Sandbox }
        manager.ui.views.getCardComponent("30001", callbacks = { events += it })
        assertEquals(1, events.size)
    }
}
