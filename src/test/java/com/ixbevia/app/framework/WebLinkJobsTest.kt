/*
 * Drives the launched app through AppHarness to check how links are routed. One test opens the
 * account-settings web page and calls its web view client and download listener directly through
 * Robolectric shadows. It checks which links leave the app as activities, which download is saved
 * to the cache and offered through a chooser, and which link opens an in-app screen. The other
 * test sends a universal link to the running activity while StubBackend is set to fail the
 * link-rules operation, so the link can only be served by rules fetched earlier. Both tests first
 * put off the suggested-update modal with home().
 */
package com.ixbevia.app.framework

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.platform.app.InstrumentationRegistry
import com.ixbevia.app.ZBApp
import com.ixbevia.testing.AppHarness
import com.ixbevia.testing.StubBackend
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** From the launcher activity: links tapped in a web page, and the link rules fetched at sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZBApp::class)
@LazyApplication(LazyLoad.ON)
class WebLinkJobsTest {
    @get:Rule
    val harness = AppHarness()

    /** Home with the start's suggested-update modal put off. */
    private fun home() {
        harness.see(REMIND_LATER)
        // The sheet needs a second of the compose clock before it takes a tap; gone() then
        // confirms the modal has left, so later taps reach the home screen.
        harness.compose.mainClock.advanceTimeBy(1_000)
        harness.see(REMIND_LATER).performClick()
        harness.gone("suggested_update_screen")
    }

    /** What the web view hands its client when a link in the page is tapped. */
    private fun tapped(url: String) = object : WebResourceRequest {
        // Only the URL matters to the client here; the other fields describe a user gesture on the
        // main frame, a plain GET with no headers.
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun linksInAWebPageGoOutDownloadOrOpenTheirScreen() {
        // Registers a viewer activity for ACTION_VIEW of application/pdf with the shadow package
        // manager, so a view intent for the downloaded PDF resolves to something.
        shadowOf(harness.app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW).setType("application/pdf"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "viewer"; name = "viewer.Main" } })
        harness.launch().use { scenario ->
            home()
            harness.seeTag("tab_navigation/button_menu").performClick()
            harness.seeTag("menu_screen/button_account_settings").performScrollTo().performClick()
            val web = harness.webView(scenario)
            // Calls the client as the web view would for a tapped link; true means the app took
            // the link and the page does not load it.
            fun tap(url: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, tapped(url))
            // Phone, mail and outside web links must each be claimed by the client and started as
            // an activity whose data is that same URI.
            for (external in listOf("tel:+15550100", "mailto:help@example.com", "https://www.1800accountant.com/tax")) {
                assertTrue(tap(external))
                harness.eventually { shadowOf(harness.app).nextStartedActivity?.data == Uri.parse(external) }
            }
            // Simulates the page starting a PDF download; the file is then expected under
            // cacheDir/Documents, named by the id in the URL, and offered through a chooser.
            shadowOf(web).downloadListener.onDownloadStart("${StubBackend.BASE}/files/$EIN?urlType=download", "", "", "application/pdf", 0)
            harness.eventually { shadowOf(harness.app).nextStartedActivity?.action == Intent.ACTION_CHOOSER }
            assertTrue(File(harness.app.cacheDir, "Documents/$EIN").readText().contains("EIN Confirmation Letter"))
            Thread.sleep(1_500) // the page drops a link that follows its opening within 1.5 s
            harness.eventually { tap("https://www.ixbevia.com/dashboard") } // once the page holds the rules
            assertFalse(tap("https://www.ixbevia.com/nowhere")) // no rule: the page loads it itself
            // The claimed dashboard link has opened its in-app screen.
            harness.seeTag("dashboard_screen/text_business_name")
        }
    }

    @Test
    fun linkRulesFetchedAtSignInServeALaterLink() {
        harness.launch().use { scenario ->
            home()
            // Every later request for the link rules fails, three times over, so the next link
            // cannot be served by a fresh fetch.
            StubBackend.fail(RULES, times = 3)
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.ixbevia.com/businesses/${StubBackend.SECOND_BUSINESS}/documents"))
            // Delivers the link through onNewIntent to the activity that is already running, the
            // way a link tapped while the app is open arrives.
            scenario.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, link) }
            harness.see("Document center title")
            harness.see("1 business record", substring = true)
            // The stand-in was not asked for the rules again: its three failures are all left.
            assertTrue(StubBackend.post("/test/fail", """{"operation":"","times":0}""").contains("\"$RULES\":3"))
        }
    }

    private companion object {
        const val REMIND_LATER = "Remind me later"
        const val RULES = "UniversalLinkResolverRules"
        /**
         * Used both in the download URL and as the name of the cached file that is checked.
         */
        const val EIN = "d1000000-0000-4000-8000-000000000002"
    }
}
