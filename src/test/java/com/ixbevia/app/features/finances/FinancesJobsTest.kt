/*
 * Drives the Finances tab of the launched app through AppHarness against StubBackend. The tests
 * check which links or upsells the hub shows for the granted entitlements, which web pages those
 * links load, and how the banking page's JavaScript bridges behave. In every test that needs
 * entitlements, harness.grant runs before harness.launch. openFinances and openBankingPage walk
 * the UI to the hub or to the banking WebView, and the banking tests then call the page's bridges
 * directly, as the page's script would. The check deposit helpers start the flow through the
 * CheckDeposit bridge and post the deposit component's messages through the component's own
 * bridge, so a test can follow the flow to the page redirect and the review prompt.
 */
package com.ixbevia.app.features.finances

import android.Manifest
import android.app.Activity
import android.provider.Settings
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import app.checkdeposit.CheckDepositView
import co.ralsanix.un_components.core.ui.webcomponent.JSInterface
import co.ralsanix.un_components.core.ui.webcomponent.UNWebView
import com.ixbevia.app.ZBApp
import com.ixbevia.core.ui.javascript.CheckDepositJavascriptInterface
import com.ixbevia.core.ui.javascript.PlaidLinkJavascriptInterface
import com.ixbevia.testing.AppHarness
import com.ixbevia.testing.StubBackend
import com.pelleza.link.Plaid
import com.pelleza.link.result.LinkExit
import com.pelleza.link.result.LinkExitMetadata
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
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
import resources.R

/**
 * The finances jobs and the in-app review after a check deposit from MainActivity's Finances tab against the stand-in;
 * paid links only after harness.grant.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZBApp::class, qualifiers = "w400dp-h1600dp")
@LazyApplication(LazyLoad.ON)
class FinancesJobsTest {
    /**
     * Every test and helper goes through this rule to launch the app, find nodes, grant
     * entitlements and reach the app's graph.
     */
    @get:Rule
    val harness = AppHarness()

    /**
     * This is a getter, so the string is read from harness.app each time a test uses it, not when
     * the class is constructed.
     */
    private val bankingUpsell get() = harness.app.getString(R.string.financesUpsellBankingDescription)

    /** The Finances tab, past home's suggested-update sheet that covers the tab bar. */
    private fun openFinances() {
        harness.see("Remind me later").performClick()
        harness.seeTag("tab_navigation/button_finances").performClick()
        // Waits for the hub's root tag, so callers can look for its buttons straight away.
        harness.seeTag("finances_screen")
    }

    @Test
    fun hubWithoutEntitlementsShowsOnlyTheUpsells() {
        // use closes the ActivityScenario when the block ends, even when an assertion fails.
        harness.launch().use {
            openFinances()
            harness.see(bankingUpsell)
            harness.see(harness.app.getString(R.string.moneyProUpsellInvoicesDescription))
            // shows returns a Boolean instead of failing, which is why assertFalse wraps it:
            // without grants, neither the expenses link nor the granted banking description may be
            // on screen.
            assertFalse(harness.shows(harness.app.getString(R.string.financesExpenses)))
            assertFalse(harness.shows(harness.app.getString(R.string.financesBankingDescription)))
        }
    }

    @Test
    fun grantedHubShowsItsLinksAndBankingOpensTheWebBankingPage() {
        // Both entitlements are granted before launch, so the hub shows its links in place of the
        // two upsells.
        harness.grant("banking")
        harness.grant("money_pro")
        harness.launch().use { scenario ->
            openFinances()
            // Each of the three link buttons must show by its tag.
            for (link in listOf("expenses", "invoices", "mileage")) harness.seeTag("finances_screen/button_$link")
            assertFalse(harness.shows(bankingUpsell))
            harness.seeTag("finances_screen/button_banking").performClick()
            // Robolectric's WebView shadow records the last URL loaded, and the banking page's URL
            // must carry the owner business's id.
            val url = shadowOf(harness.webView(scenario)).lastLoadedUrl
            // The URL is also passed as the assertion message, so a failure prints what was
            // loaded.
            assertTrue(url, url.contains(StubBackend.OWNER_BUSINESS))
        }
    }

    @Test
    fun invoicesAndMileageOpenTheirMoneyProPages() {
        // Only money_pro is granted: invoices and mileage must open without banking.
        harness.grant("money_pro")
        harness.launch().use { scenario ->
            openFinances()
            // performScrollTo brings the button into view before the click, since the hub may lay
            // it out below the fold.
            harness.seeTag("finances_screen/button_invoices").performScrollTo().performClick()
            val web = harness.webView(scenario)
            // endsWith on a nullable URL gives Boolean?, so it is compared with true; a null URL,
            // meaning nothing was loaded, fails the test.
            assertEquals(true, shadowOf(web).lastLoadedUrl?.endsWith("/businesses/${StubBackend.OWNER_BUSINESS}/invoices"))
            harness.see(harness.app.getString(R.string.invoices))
            // Back from the invoices page returns to the hub before the mileage button is tapped.
            scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
            Thread.sleep(1_000) // the hub lets one navigation through a second
            harness.seeTag("finances_screen/button_mileage").performScrollTo().performClick()
            // The check is retried until the mileage page has loaded, because the navigation
            // settles after the click returns.
            harness.eventually { shadowOf(harness.webView(scenario)).lastLoadedUrl?.endsWith("/mileage") == true }
        }
    }

    @Test
    fun bankingPageLinksAnAccountThroughPlaidAndIsReloadedWithTheCounterparty() {
        harness.grant("banking")
        harness.launch().use { scenario ->
            val web = openBankingPage(scenario)
            // The current banking URL is handed to initPlaidLink together with an account id, as
            // the page's script would hand them.
            val page = shadowOf(web).lastLoadedUrl
            (shadowOf(web).getJavascriptInterface("Android") as PlaidLinkJavascriptInterface).initPlaidLink(page, "unit-acc-1001")
            // Once linking finishes, the page is loaded again with a counterpartyId query
            // parameter.
            harness.eventually { shadowOf(web).lastLoadedUrl.contains("counterpartyId=") }
        }
    }

    @Test
    fun aFailedLinkTokenShowsTheErrorUntilReloadAndLeavingLinkKeepsThePage() {
        harness.grant("banking")
        // The link-token call fails on StubBackend, so starting Link ends on PlaidLinkErrorScreen.
        StubBackend.fail("PlaidLinkToken")
        harness.launch().use { scenario ->
            val web = openBankingPage(scenario)
            val page = shadowOf(web).lastLoadedUrl
            (shadowOf(web).getJavascriptInterface("Android") as PlaidLinkJavascriptInterface).initPlaidLink(page, "unit-acc-1001")
            Plaid.nextExit = LinkExit(null, LinkExitMetadata(null, null)) // the user will leave Link
            // Reload retries the link token, and the Link it opens exits at once through
            // Plaid.nextExit, which was set just before.
            harness.seeTag("PlaidLinkErrorScreen/button_reload").performClick()
            // nextExit going back to null shows that the prepared exit was used.
            harness.eventually { Plaid.nextExit == null }
            // After the exit the error screen is gone.
            harness.gone("PlaidLinkErrorScreen/button_reload")
            // Leaving Link loads no new page: the WebView still holds the banking URL from before.
            assertEquals(page, shadowOf(harness.webView(scenario)).lastLoadedUrl)
        }
    }

    /** The banking web page, opened from the finances hub. */
    private fun openBankingPage(scenario: ActivityScenario<Activity>): WebView {
        // The banking button shows only with the banking entitlement, so every caller grants it
        // before launch.
        openFinances()
        harness.seeTag("finances_screen/button_banking").performClick()
        return harness.webView(scenario)
    }

    /**
     * Unlike seeTag, this returns false at once when no node has the tag, so it can be polled; the
     * unmerged tree also finds tags on nodes merged into a parent.
     */
    private fun showsTag(tag: String) = harness.compose.onAllNodes(hasTestTag(tag), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** The banking page's launchCheckDeposit bridge, then the instructions up to "I'm ready". */
    private fun startCheckDeposit(web: WebView, redirect: String) {
        (shadowOf(web).getJavascriptInterface("CheckDeposit") as CheckDepositJavascriptInterface)
            .launchCheckDeposit("10001", "customer-token", redirect)
        // launchCheckDeposit takes an id, the customer token and the path the banking page loads
        // when the flow ends; the instructions screen comes first.
        harness.seeTag("check_deposit_instructions_screen/button_next").performClick()
        // The pager takes no taps while it turns: tap "I'm ready" until the next screen shows.
        harness.eventually {
            // The lambda yields true once the permission or deposit screen shows; otherwise it
            // tries one tap with a one-second wait, swallows any failure through runCatching and
            // yields false, so eventually tries again.
            showsTag("check_deposit_permission_screen") || showsTag("check_deposit_screen") ||
                runCatching { harness.seeTag("check_deposit_instructions_screen/button_im_ready", 1_000).performClick() }.let { false }
        }
    }

    /** The banking component's page bridge, as its script posts to it: one message of [action] with [data]. */
    private fun component(scenario: ActivityScenario<Activity>, action: String, data: String) {
        // Written inside onActivity and read after it, so the lookup is repeated until it finds a
        // bridge.
        var bridge: JSInterface? = null
        harness.eventually {
            // If several CheckDepositView fragments exist, the last one whose view is attached to
            // the window is used, and its UNWebView's jsInterface is the bridge.
            scenario.onActivity { activity ->
                bridge = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<CheckDepositView>()
                    .lastOrNull { it.view?.isAttachedToWindow == true }?.view?.let(harness::findWebView)?.let { (it as UNWebView).jsInterface }
            }
            // Retries until the fragment, its WebView and its bridge all exist.
            bridge != null
        }
        // The message is JSON such as
        // {"type":"unit","action":"unitOnLoad","details":{"data":"..."}}, and data stays a string
        // even when it holds JSON.
        bridge!!.postMessage(JSONObject(mapOf("type" to "unit", "action" to action, "details" to mapOf("data" to data))).toString())
    }

    @Test
    fun checkDepositAsksForTheCameraThenAFailedComponentLoadShowsTheErrorBanner() {
        harness.grant("banking")
        harness.launch().use { scenario ->
            startCheckDeposit(openBankingPage(scenario), "/banking/deposits")
            // Denied: the screen sends the user to the app's system settings.
            harness.seeTag("check_deposit_permission_screen/button_change_permissions").performClick()
            // Without the camera permission, the button starts the app-details settings screen,
            // and the next started activity is checked until it has that action.
            harness.eventually { shadowOf(harness.app).nextStartedActivity?.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
            // Granted in the system settings: the screen checks again on return.
            shadowOf(harness.app).grantPermissions(Manifest.permission.CAMERA)
            // STARTED then RESUMED pauses and resumes the activity, as returning from settings
            // would, so the screen checks the permission again.
            scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
            harness.seeTag("check_deposit_screen")
            // An unitOnLoad message whose data carries an errors array makes the component's load
            // fail.
            component(scenario, "unitOnLoad", """{"errors":[{"title":"Account not found"}]}""")
            harness.see(harness.app.getString(R.string.error_check_deposit_init_title))
            // The error banner replaces the deposit screen.
            harness.gone("check_deposit_screen")
        }
    }

    @Test
    fun checkDepositCreatedAtTheBankRedirectsThePageAndAsksForAReviewOncePerCoolDown() {
        harness.grant("banking")
        // The camera permission is granted up front, so the flow goes straight from the
        // instructions to the deposit screen.
        shadowOf(harness.app).grantPermissions(Manifest.permission.CAMERA)
        // The returned app state is where the test reads when a review prompt was last shown.
        val appState = harness.allowReview()
        harness.launch().use { scenario ->
            val web = openBankingPage(scenario)
            startCheckDeposit(web, "/banking/deposits")
            harness.seeTag("check_deposit_screen")
            // The component's page creates the deposit at the bank with the customer token, then posts it to the app.
            val bank = URL("${StubBackend.BASE}/bank/check-deposits").openConnection() as HttpURLConnection
            bank.requestMethod = "POST"
            bank.doOutput = true
            bank.setRequestProperty("Authorization", "Bearer customer-token")
            bank.outputStream.use { it.write("""{"data":{"attributes":{"amount":12500}}}""".toByteArray()) }
            // The response's data object is the deposit that is then sent in
            // unitCheckDepositCreated.
            val deposit = JSONObject(bank.inputStream.bufferedReader().readText()).getJSONObject("data")
            component(scenario, "unitCheckDepositCreated", deposit.toString())
            // Done at the final stage ends the flow and loads the redirect path into the banking
            // page.
            component(scenario, "unitPaymentFinalStageDoneButtonClicked", "")
            harness.eventually { shadowOf(web).lastLoadedUrl.endsWith("/banking/deposits") }
            // A non-null last prompt time shows that a review was asked for.
            harness.eventually { appState.getLastPromptShownLoginTime() != null }
            // Kept so the second deposit can be compared against it.
            val shown = appState.getLastPromptShownLoginTime()
            // A second deposit within the cool-down asks for no review.
            startCheckDeposit(web, "/banking/again")
            // The same deposit data is sent again for the second flow.
            component(scenario, "unitCheckDepositCreated", deposit.toString())
            component(scenario, "unitPaymentFinalStageDoneButtonClicked", "")
            harness.eventually { shadowOf(web).lastLoadedUrl.endsWith("/banking/again") }
            // An unchanged time means no second prompt was shown.
            assertEquals(shown, appState.getLastPromptShownLoginTime())
            // A deposit made before going back to the instructions and closing there still redirects the page.
            startCheckDeposit(web, "/banking/back")
            // This time the flow goes created, then restart request, then back from the initial
            // stage, which returns to the instructions, whose close button ends the flow.
            component(scenario, "unitCheckDepositCreated", deposit.toString())
            component(scenario, "unitCheckDepositRestartRequest", deposit.toString())
            component(scenario, "unitPaymentInitialStageBackButtonClicked", "")
            harness.seeTag("check_deposit_instructions_screen/button_close").performClick()
            harness.eventually { shadowOf(web).lastLoadedUrl.endsWith("/banking/back") }
        }
    }
}
