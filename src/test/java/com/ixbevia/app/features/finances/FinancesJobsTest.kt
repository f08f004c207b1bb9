package com.ixbevia.app.features.finances

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.ixbevia.app.ZBApp
import com.ixbevia.core.ui.javascript.CheckDepositJavascriptInterface
import com.ixbevia.core.ui.javascript.PlaidLinkJavascriptInterface
import com.ixbevia.testing.AppHarness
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
import resources.R

/** Jobs 5.1-5.5 from MainActivity's Finances tab against the stand-in; paid links only after harness.grant. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZBApp::class, qualifiers = "w400dp-h1600dp")
@LazyApplication(LazyLoad.ON)
class FinancesJobsTest {
    @get:Rule
    val harness = AppHarness()

    private val bankingUpsell get() = harness.app.getString(R.string.financesUpsellBankingDescription)

    /** The Finances tab, past home's suggested-update sheet that covers the tab bar. */
    private fun openFinances() {
        harness.see("Remind me later").performClick()
        harness.seeTag("tab_navigation/button_finances").performClick()
        harness.seeTag("finances_screen")
    }

    @Test
    fun hubWithoutEntitlementsShowsOnlyTheUpsells() {
        harness.launch().use {
            openFinances()
            harness.see(bankingUpsell)
            harness.see(harness.app.getString(R.string.moneyProUpsellInvoicesDescription))
            assertFalse(harness.shows(harness.app.getString(R.string.financesExpenses)))
            assertFalse(harness.shows(harness.app.getString(R.string.financesBankingDescription)))
        }
    }

    @Test
    fun grantedHubShowsItsLinksAndBankingOpensTheWebBankingPage() {
        harness.grant("banking")
        harness.grant("money_pro")
        harness.launch().use { scenario ->
            openFinances()
            for (link in listOf("expenses", "invoices", "mileage")) harness.seeTag("finances_screen/button_$link")
            assertFalse(harness.shows(bankingUpsell))
            harness.seeTag("finances_screen/button_banking").performClick()
            val url = shadowOf(harness.webView(scenario)).lastLoadedUrl
            assertTrue(url, url.contains(StubBackend.OWNER_BUSINESS))
        }
    }

    @Test
    fun invoicesAndMileageOpenTheirMoneyProPages() {
        harness.grant("money_pro")
        harness.launch().use { scenario ->
            openFinances()
            harness.seeTag("finances_screen/button_invoices").performScrollTo().performClick()
            val web = harness.webView(scenario)
            assertEquals(true, shadowOf(web).lastLoadedUrl?.endsWith("/businesses/${StubBackend.OWNER_BUSINESS}/invoices"))
            harness.see(harness.app.getString(R.string.invoices))
            scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
            Thread.sleep(1_000) // the hub lets one navigation through a second
            harness.seeTag("finances_screen/button_mileage").performScrollTo().performClick()
            harness.eventually { shadowOf(harness.webView(scenario)).lastLoadedUrl?.endsWith("/mileage") == true }
        }
    }

    @Test
    fun bankingPageLinksAnAccountThroughPlaidAndIsReloadedWithTheCounterparty() {
        harness.grant("banking")
        harness.launch().use { scenario ->
            openFinances()
            harness.seeTag("finances_screen/button_banking").performClick()
            val web = harness.webView(scenario)
            val page = shadowOf(web).lastLoadedUrl
            (shadowOf(web).getJavascriptInterface("Android") as PlaidLinkJavascriptInterface).initPlaidLink(page, "unit-acc-1001")
            harness.eventually { shadowOf(web).lastLoadedUrl.contains("counterpartyId=") }
        }
    }

    @Test
    fun checkDepositFromTheBankingPageShowsInstructionsThenAsksForTheCamera() {
        harness.grant("banking")
        harness.launch().use { scenario ->
            openFinances()
            harness.seeTag("finances_screen/button_banking").performClick()
            val web = harness.webView(scenario)
            (shadowOf(web).getJavascriptInterface("CheckDeposit") as CheckDepositJavascriptInterface)
                .launchCheckDeposit("unit-acc-1001", "customer-token", "/banking/deposits")
            harness.seeTag("check_deposit_instructions_screen")
            harness.seeTag("check_deposit_instructions_screen/button_next").performClick()
            // The pager takes no taps while it turns: tap "I'm ready" until the camera permission shows.
            harness.eventually {
                harness.compose.onAllNodes(hasTestTag("check_deposit_permission_screen"), useUnmergedTree = true).fetchSemanticsNodes()
                    .isNotEmpty() || runCatching { harness.seeTag("check_deposit_instructions_screen/button_im_ready", 1_000).performClick() }.let { false }
            }
        }
    }
}
