/*
 * Runs the dashboard from app launch through AppHarness against StubBackend, whose owner business
 * holds the seed data. Each test checks one widget or prompt: the summary's error and reload,
 * banking, compliance, documents, formation, products, banners, the notification permission prompt
 * and education. openDashboard waits for the compliance widget and then clears the update prompt;
 * tap scrolls a node into view where it can and clicks it through its semantics action.
 * harness.grant before launch switches on paid widgets. StubBackend.fail with a count forces a
 * section's error, and setting the count back to 0 lets the next reload succeed.
 */
package com.ixbevia.app.features.dashboard

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.espresso.Espresso.pressBack
import app.banner.SharedPrefsBannerStore
import app.state.AppStatePrefs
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

/** The dashboard tab's jobs (4.1-4.11) from the app's start, against the stand-in; the owner's business has the seed's data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZBApp::class)
@LazyApplication(LazyLoad.ON)
class DashboardJobsTest {
    @get:Rule
    val harness = AppHarness()

    /** Opens the dashboard, with the seed's update prompt dismissed so it covers nothing. */
    private fun openDashboard() = harness.launch().also {
        // The first launch loads all the widgets, so this wait allows up to 90 s.
        harness.see("Compliance widget title", timeoutMs = 90_000)
        dismissUpdate()
    }

    /** Dismisses the update prompt if it comes: its sheet lies over the screen and takes the touches. */
    private fun dismissUpdate() {
        // runCatching turns a prompt that never appears within 15 s into null, so a missing prompt
        // is fine. gone then waits until the sheet has left.
        runCatching { harness.seeTag("suggested_update_screen/button_dismiss_modal", timeoutMs = 15_000) }.getOrNull()?.performClick()
        harness.gone("suggested_update_screen")
    }

    /** Taps [node], scrolled into view first (the dashboard scrolls down and the documents sideways). */
    private fun tap(node: SemanticsNodeInteraction) {
        // Scrolling can fail where the node has no scrollable ancestor. That failure is ignored,
        // and the click goes through the semantics action, so an overlay cannot take it.
        runCatching { node.performScrollTo() }
        node.performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun tap(text: String) {
        harness.see(text)
        // Takes the first node that has both the text and a click action, since the same text may
        // also sit in plain nodes.
        tap(harness.compose.onAllNodes(hasText(text) and hasClickAction())[0])
    }

    @Test
    fun summaryShowsItsErrorThenReloads_pullToRefreshRestartsTheWidgets() {
        // 100 failures keep the summary on its error screen through any retries.
        StubBackend.fail("Dashboard", times = 100)
        harness.launch()
        // The update prompt is dismissed only once the error screen shows, so it does not cover
        // the reload button.
        harness.seeTag(RELOAD, timeoutMs = 90_000).also { dismissUpdate() }
        StubBackend.fail("Dashboard", times = 0)
        harness.seeTag(RELOAD).performClick()
        // The business name returns only after the reload reads the dashboard again.
        harness.see("Maple Street Bakery LLC")
        // The widgets gave up on their own failed loads; a pull to refresh restarts them.
        harness.seeTag("dashboard_screen").performTouchInput { swipeDown() }
        harness.see("Compliance widget title")
        harness.see("Document center widget title")
        // Without paid entitlements the products and banking widgets stay hidden.
        assertFalse(harness.shows("Products widget title") || harness.shows("Banking title"))
    }

    @Test
    fun bankingWidgetShowsTheBalanceAndCopiesTheAccountNumber() {
        harness.grant("banking")
        openDashboard()
        // Waits for the balance first, so the tap lands on a loaded card.
        tap(harness.seeTag("dashboard_screen/card_dashboard_banking_widget").also { harness.see("$12,500.75") })
        harness.see("000123456789")
        tap(harness.seeTag("dashboard_screen/view_dashboard_banking_widget_overlay_copy"))
        val clipboard = harness.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy reaches the clipboard asynchronously, so the account number is polled for.
        harness.eventually { clipboard.primaryClip?.getItemAt(0)?.text == "000123456789" }
    }

    @Test
    fun complianceWidgetOpensEventDetailsWhichRefreshesAndReloads_ctaOpensTheComplianceTab() {
        openDashboard()
        harness.seeTag("compliance_widget_event").performClick()
        harness.see("Event details title")
        harness.see(EVENT_DESCRIPTION)
        // A failed pull to refresh shows the error screen; its reload reads the event again.
        StubBackend.fail("ComplianceTimeline", times = 100)
        // The pull to refresh goes to the event details screen, while ComplianceTimeline fails.
        harness.seeTag("compliance_event_details_screen").performTouchInput { swipeDown() }
        harness.seeTag(RELOAD)
        StubBackend.fail("ComplianceTimeline", times = 0)
        harness.seeTag(RELOAD).performClick()
        harness.see(EVENT_DESCRIPTION)
        // Back to the dashboard, where the compliance CTA must open the Compliance tab.
        pressBack()
        tap("Compliance widget cta")
        harness.see("Compliance title")
    }

    @Test
    fun documentsWidgetOpensADocumentAndTheDocumentsTab() {
        openDashboard()
        tap("Service of Process")
        // The tapped document opens on its file name.
        harness.see("service-of-process-notice.pdf")
        pressBack()
        tap(harness.seeTag("dashboard_screen/button_dashboard_documents_widget_cta"))
        harness.see("Document center title")
    }

    @Test
    fun formationWidgetOpensTheTrackerAndOrdersOpenTheirWebPage() {
        // The formation_llc grant shows the orders widget and its formed-business status.
        harness.grant("formation_llc")
        val scenario = openDashboard()
        tap(harness.seeTag("dashboard_screen/card_dashboard_orders_widget").also { harness.see("Your business is formed.") })
        harness.see("Accuracy check")
        pressBack()
        tap(harness.seeTag("dashboard_screen/button_dashboard_orders_widget_cta"))
        // The orders page URL is built from the owner business id and loaded in the activity's web
        // view.
        assertEquals(
            "https://www.business-portal.example/business/${StubBackend.OWNER_BUSINESS}/orders",
            shadowOf(harness.webView(scenario)).lastLoadedUrl,
        )
    }

    @Test
    fun productsWidgetOpensProductDetailsAndTheSuite() {
        harness.grant("formation_llc")
        openDashboard()
        tap("EIN / Tax ID")
        harness.see("Get my EIN")
        pressBack()
        tap(harness.seeTag("dashboard_screen/button_dashboard_products_widget_cta"))
        harness.see("Product suite title")
    }

    @Test
    fun bannersOpenTheirProductAndADismissedBannerStaysDismissed() {
        harness.grant("formation_llc")
        openDashboard()
        // Both banners must be present before one is dismissed, so the check after the dismissal
        // means something.
        harness.eventually { harness.shows("Business license report") && harness.shows("Tax services") }
        tap("Get the report")
        harness.see("Business License Report")
        // Waits for the report's order button, then goes back to the dashboard.
        harness.see("Order report").let { pressBack() }
        // The banner drawn on top is the list's last.
        tap(harness.compose.onAllNodes(hasTestTag("dashboard_screen/button_close_banner")).onLast())
        harness.eventually { !harness.shows("Business license report") }
        assertTrue(harness.shows("Tax services"))
        // The dismissal is stored under the owner's user id, so it outlasts this screen.
        assertEquals(setOf("business_license_report"), SharedPrefsBannerStore(harness.app).getDismissedBannerIds(OWNER_USER))
        tap("See tax services")
        harness.seeTag("product_details_screen")
        harness.see("Tax Services")
    }

    @Test
    fun notificationPromptAsksOnceAndStoresTheAnswer() {
        val scenario = openDashboard()
        var request: Int? = null
        // The request code is read on the activity's thread. The poll waits until the dashboard
        // has asked for a permission.
        harness.eventually {
            scenario.onActivity { request = shadowOf(it).lastRequestedPermission?.requestCode }
            request != null
        }
        scenario.onActivity {
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(it).lastRequestedPermission.requestedPermissions.toList())
            // Feeds a granted answer back into the activity, as the system would.
            it.onRequestPermissionsResult(request!!, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        harness.eventually { AppStatePrefs(harness.app).getAppPermissions()[Manifest.permission.POST_NOTIFICATIONS] == true }
        scenario.close()
        // On the next launch the stored answer must stop any new request, so none is recorded.
        openDashboard().onActivity { assertEquals(null, shadowOf(it).lastRequestedPermission) }
    }

    @Test
    fun educationWidgetOpensAnArticleWhichIsMarkedReadWhenItsPageHasLoaded() {
        val scenario = openDashboard()
        tap(ARTICLE)
        val web = harness.webView(scenario)
        assertEquals("https://www.business-portal.example/education/statement-of-information", shadowOf(web).lastLoadedUrl)
        scenario.onActivity {
            // Robolectric's WebView loads no page, so the client callbacks are called by hand. A
            // progress of 100 signals that loading has finished.
            shadowOf(web).webViewClient.onPageCommitVisible(web, shadowOf(web).lastLoadedUrl)
            shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        }
        harness.eventually { !harness.shows("Web view loading title") }
        pressBack()
        // Back on the dashboard the article is marked read and leaves the reloaded recommendations; the next one stays.
        harness.see("Hiring your first employee")
        // Polls until the read article and the widget's loading state are both gone.
        harness.eventually { !harness.shows(ARTICLE) && !harness.shows("Education widget loading") }
        assertTrue(harness.shows("Hiring your first employee"))
    }

    @Test
    fun educationWidgetShowsItsErrorUntilAPullToRefreshLoadsTheArticles() {
        // 100 failures keep the education widget on its error screen.
        StubBackend.fail("ArticleRecommendations", times = 100)
        openDashboard()
        harness.seeTag(RELOAD)
        assertFalse(harness.shows(ARTICLE))
        StubBackend.fail("ArticleRecommendations", times = 0)
        // The pull to refresh reloads the articles once failures are off, and the error's reload
        // button must then disappear.
        harness.seeTag("dashboard_screen").performTouchInput { swipeDown() }
        harness.see(ARTICLE)
        harness.gone(RELOAD)
    }

    private companion object {
        const val ARTICLE = "Keep your Statement of Information current"
        const val EVENT_DESCRIPTION = "Compliance calendar event tax estimated payment deadline description"
        /**
         * The tag of the shared error screen's reload button, used by every widget's error state
         * here.
         */
        const val RELOAD = "UnexpectedErrorScreen/button_reload"
        /**
         * The seeded owner's user id; banner dismissals are stored under it.
         */
        const val OWNER_USER = "a1000000-0000-4000-8000-000000000001"
    }
}
