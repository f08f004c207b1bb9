/*
 * Boots the whole app under Robolectric on a 400x1600dp screen and checks the Compliance tab's
 * scorecard through the Compose UI. Each test grants entitlements through the harness, launches
 * MainActivity, dismisses the update sheet and opens the tab. The blurred helper decides blur by
 * looking for a graphics-layer modifier on the text's node. With only the formation entitlement, a
 * category's score line is blurred and the CTA opens the web sheet. With worry-free service added
 * as well, nothing is blurred and the CTA is absent.
 */
package com.ixbevia.feature.compliance

import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.ixbevia.app.ZBApp
import com.ixbevia.testing.AppHarness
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

/** Compliance from MainActivity's Compliance tab against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZBApp::class, qualifiers = "w400dp-h1600dp")
@LazyApplication(LazyLoad.ON)
class ComplianceTabJobsTest {
    @get:Rule
    val harness = AppHarness()

    private fun openComplianceTab() {
        // Home's suggested update sheet takes taps until put off.
        harness.see(harness.app.getString(R.string.remindMeLater)).performClick()
        // The tab label text comes from resources, so the click follows any change to the label
        // string.
        harness.see(harness.app.getString(R.string.complianceTabLabel)).performClick()
        // Waits until the scorecard screen's tag is present, so each test can read the scorecard
        // as soon as this returns.
        harness.seeTag("compliance_scorecard_screen")
    }

    /** Whether the category's score line is drawn blurred (a graphics layer with the blur on it). */
    private fun blurred(text: String) = harness.see(text).fetchSemanticsNode().layoutInfo.getModifierInfo()
        .any { it.modifier.javaClass.simpleName.contains("GraphicsLayer") }

    @Test
    fun scorecardBlursCategoriesWithoutWorryFreeComplianceAndItsCtaOpensTheWebSheet() {
        // Grants are made before launch(), so the screen's first load already includes them.
        harness.grant("formation_llc")
        harness.launch().use { scenario ->
            openComplianceTab()
            harness.see(harness.app.getString(R.string.scorecard_category_annual_report))
            // The score line shown is the "good annual report" subtitle; without worry-free
            // service it is expected to sit inside a graphics layer.
            assertTrue(blurred(harness.app.getString(R.string.goodAnnualReportSubtitle)))
            // The CTA is scrolled into view before the click, because it can lie below the visible
            // part of the scorecard.
            harness.see(harness.app.getString(R.string.compliance_scorecard_cta)).performScrollTo().performClick()
            // Compared with true rather than asserted directly, because lastLoadedUrl is nullable
            // and a null URL must fail the test.
            assertEquals(true, shadowOf(harness.webView(scenario)).lastLoadedUrl?.endsWith("compliance/worry-free"))
        }
    }

    @Test
    fun scorecardShowsEveryCategoryClearWithWorryFreeCompliance() {
        harness.grant("formation_llc")
        harness.grant("worry_free_service")
        harness.launch().use {
            openComplianceTab()
            assertFalse(blurred(harness.app.getString(R.string.goodAnnualReportSubtitle)))
            // With worry-free service granted, the CTA text must not be shown at all, not just
            // hidden from view.
            assertFalse(harness.shows(harness.app.getString(R.string.compliance_scorecard_cta)))
        }
    }
}
