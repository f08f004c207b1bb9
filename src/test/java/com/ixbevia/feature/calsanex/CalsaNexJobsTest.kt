/*
 * Compose UI tests that launch the app on Robolectric through AppHarness and drive the products
 * and checkout flows. Each test launches MainActivity, sometimes with a VIEW intent for a product
 * link, and taps "Remind me later" first. It then navigates by text and test tags. Results are
 * checked in StubBackend.state() text and in the URL a web view has loaded. Purchases are refused
 * unless the test first posts allow to the payments test endpoint. The private helpers wait
 * through harness.eventually with a 40-second limit, retry clicks until a condition holds, and
 * find a WebView by walking every window root through reflection.
 */
package com.ixbevia.feature.calsanex

import androidx.compose.ui.semantics.SemanticsActions.OnClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.ixbevia.app.ZBApp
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
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import resources.R

/**
 * Products and checkout from MainActivity against the stand-in, which leaves an order unpaid unless the
 * test's own call lets payments through.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZBApp::class)
@LazyApplication(LazyLoad.ON)
class CalsaNexJobsTest {
    /**
     * The harness gives each test its grants, its launches and Compose lookups, and waits.
     */
    @get:Rule
    val harness = AppHarness()

    @Test
    fun theEntitledMenuListsTheProductsAndOneOpensItsDetails() {
        // The grant is made before launch, so the menu loads with the product entitlement.
        harness.grant("formation_llc")
        // use closes the activity scenario when the block ends, including when it fails.
        harness.launch().use {
            // Every launch in this file taps "Remind me later" before anything else, so the
            // screens behind it can be reached.
            harness.see("Remind me later").performClick()
            harness.seeTag("tab_navigation/button_menu").performClick()
            harness.seeTag("menu_screen/card_products").performScrollTo().performClick()
            harness.see("Beneficial Ownership Filing")
            harness.see("EIN / Tax ID").performClick()
            harness.see("EIN filing")
            harness.see("Get my EIN")
        }
    }

    @Test
    fun aProductLinkThatNoProductOffersOpensTheProducts() {
        // No product offers this slug, so the link ends on the products list, recognised here by a
        // known product.
        val link = "https://www.ixbevia.com/businesses/${StubBackend.OWNER_BUSINESS}/products/no_such_product"
        harness.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link))).use {
            harness.see("Remind me later").performClick()
            harness.see("Beneficial Ownership Filing")
        }
    }

    @Test
    @Config(qualifiers = "h1200dp") // the whole details page on screen
    fun productDetailsShowTheirTermsAndFaqAndTakeTheChosenPricingToCheckout() {
        val link = "https://www.ixbevia.com/businesses/${StubBackend.OWNER_BUSINESS}/products/zb_biztax_prep_prior_year"
        harness.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link))).use {
            harness.see("Remind me later").performClick()
            harness.see("*Yearly contract, billed monthly")
            harness.see("Powered by:")
            // The FAQ answer is expanded by repeated taps until its text shows.
            tapUntil("Who prepares my return?") { harness.shows("A tax professional from our partner.") }
            harness.see("Tax Advice").performClick()
            harness.see("Add to order").performClick()
            harness.see(PLACE_ORDER)
            // The backend's state records the Tax Advice pricing added to the order.
            assertTrue(StubBackend.state().contains("zb_tax_advice"))
        }
    }

    @Test
    fun anUnpaidPurchaseIsRefusedAndTheOrderCanBePlacedAgain() {
        openCheckoutFromTheProductLink().use {
            harness.see(PLACE_ORDER).performClick()
            // Both must hold: the backend marked the order failed, and an enabled place-order
            // button is back (searched in the unmerged tree).
            until {
                StubBackend.state().contains("\"status\":\"failed\"") &&
                    harness.compose.onAllNodes(hasTestTag(PLACE_ORDER_TAG) and isEnabled(), true).fetchSemanticsNodes().isNotEmpty()
            }
            // A refused payment never shows the confirmation.
            assertFalse(harness.shows(CONFIRMED))
        }
    }

    @Test
    fun aPaidPurchaseWithTheChosenCardIsConfirmedAndDoneReturnsToTheProduct() {
        // Payments are allowed before launch, so this order can succeed.
        StubBackend.post("/test/payments/allow", """{"allow":true}""")
        openCheckoutFromTheProductLink().use {
            harness.see("Debit •••• 5454") // the second saved card, not the default
            // The click goes through the semantics action on the first node with this text,
            // choosing the non-default card.
            harness.compose.onAllNodesWithText("Debit •••• 5454")[0].performSemanticsAction(OnClick)
            harness.see(PLACE_ORDER).performClick()
            harness.see(CONFIRMED, timeoutMs = 40_000)
            assertTrue(StubBackend.state().contains("\"status\":\"success\""))
            // The backend records the chosen card's payment method, not the default one.
            assertTrue(StubBackend.state().contains("pm_mc_5454"))
            harness.see("Done").performClick()
            // Done closes the checkout screen.
            harness.gone("checkout_screen")
            harness.see("Product status active") // the product page reloaded with the purchased service
        }
    }

    @Test
    @Config(qualifiers = "h800dp") // room for the link above the floating place-order button
    fun checkoutManagePaymentMethodsOpensTheSupportPage() {
        openCheckoutFromTheProductLink().use {
            harness.see("Manage payment methods").performScrollTo().performClick()
            assertTrue(loadedUrl().endsWith("/support"))
        }
    }

    @Test
    @Config(qualifiers = "h1000dp") // the whole confirmation page on screen
    fun aPaidOrderShowsInTheBusinessOrderHistory() {
        StubBackend.post("/test/payments/allow", """{"allow":true}""")
        openCheckoutFromTheProductLink().use {
            // With payments allowed, placing the order leads to the confirmation page.
            harness.see(PLACE_ORDER).performClick()
            // The button's merged click action is its outer no-op clickable: only a touch reaches the button.
            touchUntil("View order history")
            // The order-history link opens the business portal's orders page in a web view.
            assertEquals(ORDERS, loadedUrl())
            harness.gone(CHECKOUT_SHEET)
        }
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun aPaidOrderRecommendsAProductThatOpens() {
        StubBackend.post("/test/payments/allow", """{"allow":true}""")
        openCheckoutFromTheProductLink().use {
            harness.see(PLACE_ORDER).performClick()
            harness.see("RECOMMENDED FOR YOU", timeoutMs = 40_000)
            // The menu drops a route within a second (wall clock) of its last one, the product's: a user takes longer.
            Thread.sleep(1_000)
            // The recommended product's details open, shown by their "Order report" button.
            tapUntil("Business License Report") { harness.shows("Order report") }
        }
    }

    @Test
    fun theMenuOpensTheBusinessOrderHistory() {
        harness.launch().use {
            harness.see("Remind me later").performClick()
            harness.seeTag("tab_navigation/button_menu").performClick()
            // The order-history button is below the fold, so it is scrolled into view before the
            // click.
            harness.seeTag("menu_screen/button_order_history").performScrollTo().performClick()
            assertEquals(ORDERS, loadedUrl())
        }
    }

    @Test
    fun aCartThatFailsClosesTheCheckoutAndTheNextTryLoadsIt() {
        // The CreateCart operation fails, so checkout never reaches "Checkout"; that is why wait
        // is false.
        StubBackend.fail("CreateCart")
        openCheckoutFromTheProductLink(wait = false).use {
            // A substring match, as the shown text only contains the generic error title.
            harness.see(harness.app.getString(R.string.error_generic_title), substring = true)
            harness.gone(CHECKOUT_SHEET)
            // The next try opens checkout, since only one CreateCart call was set to fail here.
            harness.see("Get my EIN").performClick()
            harness.see(PLACE_ORDER)
        }
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun checkoutFaqListsTheQuestionsAndExpandsAnAnswer() {
        openCheckoutFromTheProductLink().use {
            // The FAQ button is the checkout's one icon button without text.
            val clickable = harness.compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasTestTag("checkout_screen")))
            // The first clickable without a Text property is taken; if none existed, index -1
            // would make this line throw.
            clickable[clickable.fetchSemanticsNodes().indexOfFirst { SemanticsProperties.Text !in it.config }].performClick()
            tapUntil("When will I be charged?") { harness.shows("Your saved card is charged when you place the order.") }
        }
    }

    /** Clicks [text] (its clickable's click action, which a moving sheet can't drop) until [opened]. */
    private fun tapUntil(text: String, opened: () -> Boolean) = until {
        // Any failure, such as the text not there yet or the sheet moving, is swallowed, and let {
        // false } keeps the loop going until opened() holds.
        opened() || runCatching { harness.see(text); harness.compose.onAllNodesWithText(text)[0].performSemanticsAction(OnClick) }.let { false }
    }

    /** Touches [text] once it holds still on the settling sheet, and again until a web view has loaded a page. */
    private fun touchUntil(text: String) = until {
        // The loop ends once any web view has loaded a page; until then each pass touches the
        // steady text again.
        webView()?.let { shadowOf(it).lastLoadedUrl } != null || runCatching { steady(text).performClick() }.let { false }
    }

    /** [text], once the sheet and page it is on have stopped moving (a touch lands where it shows), or gone. */
    private fun steady(text: String): SemanticsNodeInteraction {
        // The bounds seen on the previous poll, which stay null until the text first shows.
        var last: Rect? = null
        var still = 0
        until {
            val now = harness.compose.onAllNodes(hasText(text), true).fetchSemanticsNodes().firstOrNull()?.boundsInWindow
            // The count rises only when the bounds match the previous poll and resets otherwise;
            // with bounds A, A, B it goes 0, 1, 0.
            still = if (now != null && now == last) still + 1 else 0
            last = now
            // Ten equal reads in a row count as still, and a vanished text also ends the wait.
            now == null || still == 10
        }
        // If the text is gone, [0] throws, which the caller's runCatching absorbs.
        return harness.compose.onAllNodesWithText(text)[0]
    }

    /** The page the web view in any window has loaded. */
    private fun loadedUrl(): String {
        var web: WebView? = null
        // The helper waits until some window holds a web view with a loaded page, then reads that
        // page.
        until { web = webView(); web?.let { shadowOf(it).lastLoadedUrl } != null }
        return shadowOf(web).lastLoadedUrl
    }

    private fun openCheckoutFromTheProductLink(wait: Boolean = true): ActivityScenario<Activity> {
        // The EIN product, whose details page offers "Get my EIN" for checkout.
        val link = "https://www.ixbevia.com/businesses/${StubBackend.OWNER_BUSINESS}/products/ein_creation"
        return harness.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link))).also {
            harness.see("Remind me later").performClick()
            harness.see("Get my EIN").performClick()
            // When the cart is expected to fail, "Checkout" never appears, so callers skip this
            // wait.
            if (wait) harness.see("Checkout")
        }
    }

    /** Waits, moving Robolectric's clock (the app polls the order status with delays), until [condition] holds. */
    private fun until(condition: () -> Boolean) = harness.eventually(40_000, condition)

    /** The web view in any window (the checkout sheet has its own). */
    private fun webView(): WebView? {
        // WindowManagerGlobal is reached through reflection to list every window's root view,
        // because the checkout sheet has its own window.
        val windows = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        return ReflectionHelpers.callInstanceMethod<Array<String>>(windows, "getViewRootNames").firstNotNullOfOrNull {
            // The first root view that holds a web view wins; null when none does.
            harness.findWebView(ReflectionHelpers.callInstanceMethod(windows, "getRootView", ClassParameter.from(String::class.java, it)))
        }
    }

    private companion object {
        const val PLACE_ORDER = "Place your order"
        const val PLACE_ORDER_TAG = "checkout_screen/button_place_your_order"
        const val CONFIRMED = "Thank you for your order!"
        /**
         * The checkout sheet's route pattern, with its placeholders kept as they are, used to
         * check that the sheet is gone.
         */
        const val CHECKOUT_SHEET = "MODAL-SHEET(zb/home/tab_navigation/checkout/{product_slug}/{pricing_uuid})"
        /**
         * Not a const, as it takes StubBackend's business id when the object is created.
         */
        val ORDERS = "https://www.business-portal.example/businesses/${StubBackend.OWNER_BUSINESS}/orders"
    }
}
