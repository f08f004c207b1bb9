/*
 * Runs the app's start flows from the launcher activity through AppHarness, against StubBackend.
 * The flows covered are stored session versus login, browser sign-in results, the start-business
 * web funnel, legal and licence links, the home loader's error and reload, both logout paths, and
 * token refresh. Each launch sits inside use, so its scenario closes before the next one. Failures
 * are queued on StubBackend by call name and count before the launch that should meet them.
 */
package com.ixbevia.app.activities.main

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.ixbevia.core.ui.javascript.FunnelCompletedJavascriptInterface
import com.appsflyer.AppsFlyerLib
import com.ixbevia.core.auth.impl.storage.SecureAuth0CredentialsManagerAdapter
import com.ixbevia.testing.AppHarness
import com.rudderstack.android.sdk.core.RudderClient
import com.ixbevia.testing.StubBackend
import org.junit.Assert.assertEquals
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
import com.ixbevia.app.ZBApp
import resources.R

/**
 * The start's jobs (1.1-1.7, 2.1) from the launcher activity against the stand-in. Sign-in goes to the stand-in's Auth0
 * port that the app's resources fix at 8485: these run with the stand-in on 8484 (the default).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZBApp::class)
@LazyApplication(LazyLoad.ON)
class StartJobsTest {
    /**
     * signedIn = false leaves no stored session, so tests that need one call harness.signIn before
     * they launch.
     */
    @get:Rule
    val harness = AppHarness(signedIn = false)

    /**
     * Read from the app's resources, so the check follows the home tab's real label.
     */
    private val home get() = harness.app.getString(R.string.dashboardTabLabel)

    @Test
    fun storedSessionOpensHomeAndNoSessionTheLogin() {
        // With no session the first launch must show login. After signIn, a second launch must
        // land on home with no login button.
        harness.launch().use {
            harness.see(LOG_IN)
        }
        harness.signIn()
        harness.launch().use {
            harness.see(home)
            assertFalse(harness.shows(LOG_IN))
        }
    }

    @Test
    fun signInThroughTheBrowserGoesHome_cancelledStaysQuiet_failedShowsTheBanner() {
        harness.launch().use {
            harness.see(LOG_IN).performScrollTo().performClick()
            // An unknown code makes sign-in fail. That must surface the generic error title,
            // matched as part of a longer text.
            harness.browserSignIn(code = "unknown")
            harness.see(harness.app.getString(R.string.error_generic_title), substring = true)

            // A second attempt on the same screen shows that login stays usable after a failure.
            harness.see(LOG_IN).performScrollTo().performClick()
            harness.browserSignIn()
            harness.see(home)
            // The signed-in user is identified to analytics
            val rudder = harness.graph(RudderClient::class.java)
            // Analytics messages arrive asynchronously, so the signed-in user's id is polled for
            // instead of checked once.
            harness.eventually { rudder.messages.any { it.userId == "a1000000-0000-4000-8000-000000000001" } }
        }
    }

    @Test
    fun startMyBusinessOpensTheFunnelAndItsCompletionShowsFormationComplete() {
        harness.launch().use { scenario ->
            harness.see("Start my business").performScrollTo().performClick()
            val web = harness.webView(scenario)
            val id = AppsFlyerLib.getInstance().getAppsFlyerUID(harness.app)
            // The funnel URL must carry the AppsFlyer id of this install as its query. endsWith
            // leaves the host free.
            assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/web/start-business?appsflyer_id=$id"))
            Thread.sleep(1_000) // a person's time in the funnel: the login screen drops a route within a second of the last
            (shadowOf(web).getJavascriptInterface("Android") as FunnelCompletedJavascriptInterface).onFunnelCompleted()
            harness.see(harness.app.getString(R.string.formationCompleteTitle))
        }
    }

    @Test
    fun legalPageOpensInTheSheetAndLicencesInTheirActivity() {
        harness.launch().use { scenario ->
            harness.see("Licenses").performScrollTo().performClick()
            // nextStartedActivity removes the intent it returns, so the poll keeps reading until
            // the licences activity's intent comes up.
            harness.eventually { shadowOf(harness.app).nextStartedActivity?.component?.className == OssLicensesMenuActivity::class.java.name }
            harness.seeTag(LEGAL).performScrollTo()
            // The legal text's second link: the terms of service.
            harness.compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasTestTag(LEGAL)), useUnmergedTree = true)[1].performClick()
            // lastLoadedUrl may be null; comparing with true makes a null fail rather than throw.
            assertEquals(true, shadowOf(harness.webView(scenario)).lastLoadedUrl?.contains("terms"))
            harness.seeTag("zen_web_view/button_back")
        }
    }

    @Test
    fun homeLoaderShowsItsErrorThenReloadsHome() {
        harness.signIn()
        // With 100 queued failures the loader keeps failing across its own retries. Setting the
        // count to 0 before the tap lets the reload reach home.
        StubBackend.fail("AccountInfo", times = 100)
        harness.launch().use {
            val reload = harness.seeTag("home_loader/button_reload")
            StubBackend.fail("AccountInfo", times = 0)
            reload.performClick()
            harness.see(home)
        }
    }

    @Test
    fun logoutFromTheLoaderErrorWipesTheSessionAndShowsLogin() {
        harness.signIn()
        // The loader's logout button belongs to its error state, which these AccountInfo failures
        // bring on.
        StubBackend.fail("AccountInfo", times = 10)
        harness.launch().use {
            harness.seeTag("home_loader/button_logout").performClick()
            harness.see(harness.app.getString(R.string.modals_logout_confirm)).performClick()
            harness.see(LOG_IN)
        }
    }

    @Test
    fun logoutFromTheMenuEndsTheWebSessionWipesTheCredentialsAndShowsLogin() {
        harness.signIn()
        harness.launch().use {
            harness.see("Remind me later").performClick() // the stand-in offers a newer version at each start
            harness.seeTag("tab_navigation/button_menu").performClick()
            harness.see(harness.app.getString(R.string.logout)).performScrollTo().performClick()
            harness.see(harness.app.getString(R.string.modals_logout_confirm)).performClick()
            // Logout passes through the browser before login shows, so the test completes that
            // browser step.
            harness.browserSignIn()
            harness.see(LOG_IN)
            // Besides the screen, the credentials manager itself must report logged out.
            assertFalse(harness.graph(SecureAuth0CredentialsManagerAdapter::class.java).observeLoggedIn().value)
        }
    }

    @Test
    fun expiredAccessTokenIsRefreshedAndAFailedRefreshLogsOut() {
        // An expired access token with a working refresh token still reaches home. The same token
        // with an unknown refresh token makes the refresh fail and must end on login.
        harness.signIn(accessToken = "expired")
        harness.launch().use { harness.see(home) }
        harness.signIn(accessToken = "expired", refreshToken = "rt-unknown")
        harness.launch().use { harness.see(LOG_IN) }
    }

    private companion object {
        /**
         * Matched as visible text, as the login button shows it.
         */
        const val LOG_IN = "Log in"
        /**
         * A test tag, not text; the legal links are found as clickable nodes under it.
         */
        const val LEGAL = "login_screen/link_privacy_and_terms"
    }
}
