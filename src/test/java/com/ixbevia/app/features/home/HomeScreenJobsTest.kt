/*
 * Launches the app through AppHarness and checks home's start-up modals, the tab bar, the menu
 * hub's pages, the business picker, the formation tracker, the forced upgrade and the developer
 * menu. Some tests launch twice to see what a second start shows after the choices made in the
 * first; use closes each launch before the next. home puts off the suggested-update sheet. tap and
 * press send the click as a semantics action, so the target need not be within the small screen.
 * menu taps the menu tab.
 */
package com.ixbevia.app.features.home

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions.OnClick
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.ixbevia.app.ZBApp
import com.ixbevia.core.impl.dev.PreferencesDeveloperToolFlags
import com.ixbevia.data.featureflag.Feature
import com.ixbevia.core.network.utils.NetworkMonitor
import com.ixbevia.core.tools.DeveloperTool
import com.ixbevia.testing.AppHarness
import com.ixbevia.testing.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import resources.R

/** Home and its widgets from the launcher activity, signed in as the seeded owner against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZBApp::class)
@LazyApplication(LazyLoad.ON)
class HomeScreenJobsTest {
    @get:Rule
    val harness = AppHarness()

    /** Home with the start's suggested-update modal put off. */
    private fun home() {
        // The sheet is looked for twice: first to wait for it, then, once the clock has moved on,
        // to tap it.
        harness.see(REMIND_LATER)
        harness.compose.mainClock.advanceTimeBy(1_000) // the sheet settles before it takes a tap
        harness.see(REMIND_LATER).performClick()
        // Waits until the sheet's tag is gone, so later taps land on home.
        harness.gone("suggested_update_screen")
    }

    /** Clicks the node tagged [tag] (or the clickable inside it) wherever it lies on the small test screen. */
    private fun tap(tag: String) {
        harness.seeTag(tag)
        // Takes the first clickable node that has the tag or sits under one that does, and runs
        // its OnClick action without a touch, so a node laid out off screen still works.
        harness.compose.onAllNodes(hasClickAction() and (hasTestTag(tag) or hasAnyAncestor(hasTestTag(tag))), useUnmergedTree = true)[0]
            .performSemanticsAction(OnClick)
    }

    /** Clicks the button showing [text]. */
    private fun press(text: String) {
        harness.see(text)
        // The first node showing the text gets the click through its OnClick action, not through a
        // touch.
        harness.compose.onAllNodesWithText(text)[0].performSemanticsAction(OnClick)
    }

    private fun menu() = harness.seeTag("tab_navigation/button_menu").performClick()

    @Test
    fun suggestedUpdateShowsAtStartAndRemindLaterPutsItOff() {
        harness.launch().use {
            // The first start shows the suggested update.
            harness.see("Update available")
            home()
            harness.seeTag("tab_navigation/button_finances").performClick()
            harness.seeTag("finances_screen")
        }
        // The second start, after Remind me later, must not show it again.
        harness.launch().use {
            harness.seeTag("dashboard_screen/text_business_name")
            var ticks = 0
            // ticks makes eventually return true only on its 31st try, so the check below runs
            // after that wait instead of at once.
            harness.eventually { ++ticks > 30 } // three seconds pass, as the first start's modal took less
            assertFalse(harness.shows("Update available"))
        }
    }

    @Test
    fun dismissedVersionLetsWhatsNewShowAtTheNextStart() {
        harness.launch().use {
            // dismissModal, unlike Remind me later in home, is the choice this test needs for
            // what's new to show at the next start.
            harness.see(harness.app.getString(R.string.dismissModal))
            harness.compose.mainClock.advanceTimeBy(1_000)
            harness.see(harness.app.getString(R.string.dismissModal)).performClick()
            harness.gone("suggested_update_screen")
            // The stand-in's notes are for another version than the app's: the developer menu shows them anyway.
            harness.seeTag("dashboard_screen/text_business_name").performTouchInput { repeat(3) { click() } }
            // tap finds the switch's clickable even when it sits inside the menu row.
            tap("developer_menu/switch_AlwaysShowWhatsNewModal")
        }
        harness.launch().use {
            // The second start shows the what's new overview and not the update.
            harness.see("Sort pending expenses in one tap.")
            assertFalse(harness.shows("Update available"))
            // go_to_dashboard closes what's new and lands on the dashboard.
            press(harness.app.getString(R.string.go_to_dashboard))
            harness.gone("whats_new_screen/overview")
            harness.seeTag("dashboard_screen/text_business_name")
        }
    }

    @Test
    fun menuTabShowsTheHubItsAccountPageAndReTappingItPopsToItsRoot() {
        harness.launch().use { scenario ->
            home()
            menu()
            harness.see("Maple Street Bakery LLC")
            harness.seeTag("menu_screen/button_account_settings").performScrollTo().performClick()
            // Account settings loads the /account page in the app's WebView.
            assertEquals(true, shadowOf(harness.webView(scenario)).lastLoadedUrl?.endsWith("/account"))
            harness.seeTag("zen_web_view/button_back")
            // Tapping the menu tab again while on its web page pops back to the menu root: the web
            // view's back button goes and the hub's get-help button shows.
            menu()
            harness.gone("zen_web_view/button_back")
            harness.seeTag("menu_screen/button_get_help")
        }
    }

    @Test
    fun complianceTabFollowsItsFlagAndItsLocalOverride() {
        // Local overrides live in the feature_flag_overrides preferences, keyed by the Feature
        // name; commit writes them before launch.
        val overrides = harness.app.getSharedPreferences("feature_flag_overrides", Context.MODE_PRIVATE)
        // With the flag forced off, the compliance tab is hidden while the documents tab still
        // shows.
        overrides.edit().putBoolean(Feature.RELEASE_MOBILE_COMPLIANCE_CENTER.name, false).commit()
        harness.launch().use {
            home()
            harness.seeTag("tab_navigation/button_documents")
            harness.gone("tab_navigation/button_compliance")
            overrides.edit().remove(Feature.RELEASE_MOBILE_COMPLIANCE_CENTER.name).commit() // back to the served flag, on
            // The tab comes back without a relaunch, so the override is read while the app runs.
            harness.seeTag("tab_navigation/button_compliance")
        }
    }

    @Test
    fun whatsNewFromTheMenuShowsItsOverviewAndDetailsAndIsMarkedSeen() {
        harness.launch().use {
            home()
            menu()
            // The badge marks what's new as not yet seen.
            harness.seeTag("menu_screen/new_badge_whats_new")
            harness.seeTag("menu_screen/button_whats_new").performScrollTo().performClick()
            harness.seeTag("whats_new_screen/overview")
            harness.see("Sort pending expenses in one tap.")
            // View details moves from the overview to the details page.
            press(harness.app.getString(R.string.view_details))
            harness.seeTag("whats_new_screen/details")
            harness.see("Pending expenses now show a suggested type.")
            menu()
            harness.seeTag("menu_screen/button_whats_new")
            // Once seen, the badge is gone while the menu button itself stays.
            harness.gone("menu_screen/new_badge_whats_new")
        }
    }

    @Test
    fun getHelpDialsAndOpensTheContactForm() {
        // Registering a dialer for ACTION_DIAL on the support number lets that intent resolve to
        // an activity in the test.
        shadowOf(harness.app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+15550100")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "dialer.Main" } })
        harness.launch().use { scenario ->
            home()
            menu()
            harness.seeTag("menu_screen/button_get_help").performClick()
            harness.see("Mon-Fri, 9am-6pm ET")
            tap("get_help_screen/button_phone")
            // The started intent carries the tel: URI of the support number.
            harness.eventually { shadowOf(harness.app).nextStartedActivity?.data == Uri.parse("tel:+15550100") }
            Thread.sleep(1_000) // the screen drops an effect that follows the last within a second
            tap("get_help_screen/button_contact_form")
            // The contact form loads in the app's WebView, not in an outside browser.
            assertEquals("https://support.example/contact", shadowOf(harness.webView(scenario)).lastLoadedUrl)
        }
    }

    @Test
    fun pickingAnotherBusinessSwitchesTheMenuAndItsPages() {
        harness.launch().use { scenario ->
            home()
            menu()
            harness.seeTag("menu_screen/dropdown_business_entity").performClick()
            // Picks the second business from the dropdown.
            harness.see("Northwind Consulting Corp").performClick()
            // Home routes the tabs again, for the picked business, from its dashboard.
            harness.seeTag("dashboard_screen/text_business_name")
            harness.see("Northwind Consulting Corp")
            // The first business's name is no longer shown.
            assertFalse(harness.shows("Maple Street Bakery LLC"))
            menu()
            harness.seeTag("menu_screen/button_business_profile").performScrollTo().performClick()
            // The business profile page is for the picked business, SECOND_BUSINESS.
            assertEquals(true, shadowOf(harness.webView(scenario)).lastLoadedUrl?.endsWith("/businesses/${StubBackend.SECOND_BUSINESS}/profile"))
        }
    }

    @Test
    fun formationTrackerShowsTheTimelineOnceEntitled() {
        // formation_llc is granted before launch, so the menu shows the formation tracker card.
        harness.grant("formation_llc")
        harness.launch().use {
            home()
            menu()
            harness.seeTag("menu_screen/card_formation_tracker").performScrollTo().performClick()
            harness.seeTag("TAG-CardComplete")
            harness.see("Submitted to state")
        }
    }

    @Test
    fun rejectedVersionBlocksTheAppWithTheForcedUpgrade() {
        harness.launch().use {
            home()
            // What the GraphQL error handling does when the server rejects the app's version.
            harness.graph(NetworkMonitor::class.java).refresh()
            // The forced-upgrade screen comes up over home.
            harness.see(harness.app.getString(R.string.force_upgrade_title))
            press(harness.app.getString(R.string.force_upgrade_button))
            // Its button opens the store page for the app's own package through a market: URI.
            harness.eventually { shadowOf(harness.app).nextStartedActivity?.data == Uri.parse("market://details?id=${harness.app.packageName}") }
        }
    }

    @Test
    fun tripleTapOutsideProductionOpensTheDeveloperMenu() {
        harness.launch().use {
            home()
            harness.see(harness.app.getString(R.string.dashboardTabLabel))
            // Three taps on the business name open the developer menu.
            harness.seeTag("dashboard_screen/text_business_name").performTouchInput { repeat(3) { click() } }
            harness.see(harness.app.getString(R.string.developerMenuTitle))
            harness.seeTag("developer_menu/switch_IgnoreInAppReviewCoolDown").performClick()
            val flags = PreferencesDeveloperToolFlags(harness.app.getSharedPreferences("developer_tools", Context.MODE_PRIVATE))
            // The switch writes to the developer_tools preferences, and eventually waits for that
            // write.
            harness.eventually { flags.test(DeveloperTool.IgnoreInAppReviewCoolDown) }
            // A flag that was not switched stays off.
            assertFalse(flags.test(DeveloperTool.AlwaysShowWhatsNewModal))
        }
    }

    private companion object {
        /**
         * The button text home waits for and taps.
         */
        const val REMIND_LATER = "Remind me later"
    }
}
