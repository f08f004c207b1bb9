/*
 * UI tests for the expenses feature, run under Robolectric on a tall 400×1600 dp screen against
 * StubBackend. Most tests grant money_pro, launch the app through the harness and reach the
 * expense list with openExpenses. They then act through Compose semantics: taps, swipes, text
 * edits and scrolls. Results are checked both on screen and in the backend, whose state is read or
 * changed directly through the graphql helper, outside the app. Backend faults and delays (fail,
 * slow, pageSize) are set before the app action they are meant to hit.
 */
package com.ixbevia.feature.expenses

import androidx.compose.ui.semantics.SemanticsActions.OnClick
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.swipe
import com.ixbevia.app.ZBApp
import com.ixbevia.testing.AppHarness
import com.ixbevia.testing.StubBackend
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.Year
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import resources.R

/** The expenses jobs from MainActivity (Finances › Expenses) against the stand-in, the owner granted money_pro. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZBApp::class, qualifiers = "w400dp-h1600dp")
@LazyApplication(LazyLoad.ON)
class ExpensesJobsTest {
    /**
     * AppHarness starts and resets StubBackend and installs the fake key store before each test,
     * and closes the launched scenario afterwards. Because signedIn defaults to true, every launch
     * signs the owner in first.
     */
    @get:Rule
    val harness = AppHarness()

    /**
     * Each see or seeTag waits up to 20 seconds for its node and fails with a dump of the screen.
     * Ending on "Flour Depot" means callers start with the loaded list, not just the opened
     * screen.
     */
    private fun openExpenses() {
        harness.see("Remind me later").performClick()
        harness.seeTag("tab_navigation/button_finances").performClick()
        // The Expenses button is scrolled into view first, because performClick needs the node
        // laid out on screen.
        harness.seeTag("finances_screen/button_expenses").performScrollTo().performClick()
        harness.see("Flour Depot")
    }

    /** How many of the seeded pending expenses under review (109 and 110, and 111 of the second business) still wait. */
    private fun pending() = listOf(109, 110, 111).count { stored(it).contains("\"pending\"") }

    /** Expense [id] as the stand-in holds it: amount, category, type, status and notes. */
    private fun stored(id: Int) = graphql("{ expense(id: $id) { value { amount } category { name } typeInfo { type } status notes } }")

    /**
     * The query is POSTed as a JSON body with the harness's bearer token, and the raw response
     * text comes back unparsed. Callers either match substrings in it or parse it with JSONObject.
     */
    private fun graphql(query: String): String {
        val call = URL(StubBackend.BASE + "/graphql").openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.setRequestProperty("Content-Type", "application/json")
        call.setRequestProperty("Authorization", "Bearer ${StubBackend.token()}")
        // JSONObject escapes the query's quotes and braces, so queries containing string literals
        // still form a valid body. The body must be written before inputStream is read, because
        // reading it sends the request.
        call.outputStream.use { it.write(org.json.JSONObject().put("query", query).toString().toByteArray()) }
        // HttpURLConnection's inputStream throws on an error status, so a rejected query fails the
        // test here.
        return call.inputStream.bufferedReader().use { it.readText() }
    }

    /**
     * The result is a collection that may be empty, so callers test absence with
     * fetchSemanticsNodes().isEmpty() instead of asserting on a single node. The unmerged tree
     * matches inner text nodes individually.
     */
    private fun inPicker(text: String) =
        harness.compose.onAllNodes(hasText(text, substring = true) and hasAnyAncestor(hasTestTag("category_picker")), useUnmergedTree = true)

    /**
     * This matches every review card with the vendor's text anywhere beneath it. An empty result
     * means the card has left the list.
     */
    private fun card(vendor: String) = harness.compose.onAllNodes(
        hasTestTag("expense_categorization_screen/item") and hasAnyDescendant(hasText(vendor)), useUnmergedTree = true)

    /** Swipes [vendor]'s review card right, which approves it. */
    private fun approveBySwipe(vendor: String) =
        card(vendor).onFirst().performTouchInput { swipe(Offset(width * 0.2f, height / 2f), Offset(width * 0.95f, height / 2f), 300) }

    /** Swipes [vendor]'s review card left, which archives it. */
    private fun archiveBySwipe(vendor: String) =
        card(vendor).onFirst().performTouchInput { swipe(Offset(width * 0.8f, height / 2f), Offset(width * 0.05f, height / 2f), 300) }

    /**
     * The review is known to have loaded once the pending "Gas & Go" card shows.
     */
    private fun openReview() {
        harness.see("Expense list review title").performScrollTo().performClick()
        harness.see("Gas & Go")
    }

    @Test
    fun browseShowsTheChartReviewPromptAndFiltersTheList() {
        // The grant must come before launch. The last test shows that without money_pro the list
        // shows no expenses.
        harness.grant("money_pro")
        harness.launch().use {
            openExpenses()
            harness.see("Total expenses in ${Year.now()}")
            harness.see("3 expenses need payment")
            harness.see("Corner Bistro")
            // see only waits for presence, so the hidden row is awaited with eventually and shows
            // instead.
            harness.see("Expense list filter second").performClick()
            harness.eventually { !harness.shows("Corner Bistro") }
            harness.see("Maple Properties")
        }
    }

    @Test
    fun theListPagesInTheNextPageAndPullToRefreshReloadsIt() {
        harness.grant("money_pro")
        // A linked account: pull to refresh reloads the list (without one it only refreshes the entitlements).
        StubBackend.post("/test/entitlements", """{"businessEntityUuid":"${StubBackend.OWNER_BUSINESS}","name":"expense_tracking","isLinked":true}""")
        // With a page of four, the year's expenses need a second request before the oldest one
        // appears.
        StubBackend.post("/test/pageSize", """{"max":4}""") // the year's expenses take two pages
        harness.launch().use {
            openExpenses()
            harness.eventually { // the oldest, on the second page: the list asks for it as its end comes into view
                // performScrollToNode throws while "ShipFast" is not yet in the list. runCatching
                // turns each throw into another polling round until the second page arrives.
                runCatching { harness.compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("ShipFast")) }.isSuccess
            }
            // The list is scrolled back to the top so that the later swipeDown starts a pull to
            // refresh rather than an ordinary scroll.
            harness.compose.onNode(hasScrollToNodeAction()).performScrollToIndex(0)
            // Expense 102 is changed only in the backend. A value of 12345 shows as "$123.45", so
            // that text can appear only if the refresh fetched again.
            graphql("mutation { updateExpenses(inputs: [{ id: 102, value: 12345 }]) { message } }")
            harness.compose.onNode(hasScrollToNodeAction()).performTouchInput { swipeDown() }
            harness.see("\$123.45")
        }
    }

    @Test
    fun aBarTapShowsItsMonthTooltipAndTheYearPickerShowsLastYear() {
        harness.grant("money_pro")
        harness.launch().use {
            openExpenses()
            // monthValue runs from 1 to 12, while both the chart's months array and the list of
            // bars start at 0. In March, for example, the index is 2.
            val month = LocalDate.now().monthValue - 1
            // The expected tooltip text comes from the backend's own chart data, so the test
            // hard-codes no amount or currency format.
            val total = JSONObject(graphql("{ expensesAnnualChart { months { total { formattedAmount } } } }")).getJSONObject("data")
                .getJSONObject("expensesAnnualChart").getJSONArray("months").getJSONObject(month).getJSONObject("total").getString("formattedAmount")
            harness.see("Total expenses in ${Year.now()}") // the chart is ready
            // Checking that the total is absent before the tap proves the tooltip comes from the
            // tap, not from the chart's first draw.
            assertFalse(harness.shows(total))
            // The bars are the chart's clickable canvases, taller than wide, January first.
            harness.compose.onAllNodes(hasClickAction() and SemanticsMatcher("a chart bar") { it.size.height > 2 * it.size.width })[month]
                .performSemanticsAction(OnClick)
            harness.see(total)
            val lastYear = Year.now().minusYears(1).toString()
            harness.see(lastYear).performClick()
            harness.see("Total expenses in $lastYear")
        }
    }

    @Test
    fun aYearWhoseExpensesFailToLoadGivesWayToTheYearShownBefore() {
        harness.grant("money_pro")
        harness.launch().use {
            openExpenses()
            harness.see("Total expenses in ${Year.now()}")
            // Only the current year has loaded before this point, so the failure hits the year
            // switch alone.
            StubBackend.fail("Expenses")
            harness.see(Year.now().minusYears(1).toString()).performClick()
            harness.see(harness.app.getString(R.string.error_generic_title), substring = true)
            // After the error, the screen still holds the current year's header and list.
            harness.see("Total expenses in ${Year.now()}")
            harness.see("Flour Depot")
        }
    }

    @Test
    fun editExpenseCancelAsksToDiscardAndKeepEditingKeepsTheChange() {
        harness.grant("money_pro")
        harness.launch().use {
            openExpenses()
            harness.see("Flour Depot").performClick()
            // The note is found by its current text and replaced in place.
            harness.see("Weekly flour order").performTextReplacement("Monthly flour order")
            harness.seeTag("edit_expense_details_screen/button_cancel").performClick()
            harness.see("Discard changes")
            harness.see(harness.app.getString(R.string.keepEditing)).performClick()
            harness.eventually { !harness.shows("Discard changes") }
            harness.see("Monthly flour order")
            // Keep editing only dismisses the dialog, so nothing has been saved yet.
            assertFalse(stored(101).contains("Monthly flour order"))
        }
    }

    @Test
    fun editExpenseDoneSavesTheNewAmountAndShowsTheSuccessBanner() {
        harness.grant("money_pro")
        harness.launch().use {
            openExpenses()
            harness.see("Flour Depot").performClick()
            harness.see("Weekly flour order")
            // The amount field is located by its set-text action and its current text "452.10".
            // Typing "50000" displays as $500.00, and that same number is looked for in the stored
            // expense.
            harness.compose.onAllNodes(hasSetTextAction() and hasText("452.10", substring = true), useUnmergedTree = true)
                .onFirst().performTextReplacement("50000")
            harness.see(harness.app.getString(R.string.done)).performClick()
            harness.see(harness.app.getString(R.string.editExpenseSuccess))
            // The banner joins the vendor and the new amount with " | ".
            harness.see("Flour Depot | \$500.00")
            // The edit screen closes after the save succeeds, so the next "$500.00" is the list's
            // own row.
            harness.gone("edit_expense_details_screen")
            harness.see("\$500.00")
            assertTrue(stored(101).contains("50000"))
        }
    }

    @Test
    fun finishLaterTurnsOnOnceTheReloadedReviewHasNoPendingExpenseAndClosesTheReview() {
        harness.grant("money_pro")
        harness.launch().use {
            openExpenses()
            openReview()
            val finishLater = "expense_categorization_screen/button_finish_later"
            // Finish later stays disabled while the review still holds pending expenses.
            harness.compose.onNode(hasTestTag(finishLater)).assertIsNotEnabled()
            // A right swipe approves a card and a left swipe archives it. Both helpers drag across
            // most of the card's width in 300 ms.
            approveBySwipe("Gas & Go")
            archiveBySwipe("Oven Parts Co")
            approveBySwipe("Corner Bistro")
            // pending() polls the backend for ids 109, 110 and 111 between frame steps until none
            // of them reads "pending".
            harness.eventually { pending() == 0 }
            // The button's state follows the reloaded review, so the review is refreshed by
            // pulling down on its sheet.
            harness.seeTag("expense_categorization_screen").performTouchInput { swipeDown() } // pull to refresh
            // assertIsEnabled throws while the button is disabled, so runCatching lets eventually
            // keep polling.
            harness.eventually { runCatching { harness.compose.onNode(hasTestTag(finishLater)).assertIsEnabled() }.isSuccess }
            harness.seeTag(finishLater).performClick()
            harness.gone("expense_categorization_screen")
        }
    }

    @Test
    fun categorizePendingApprovesAllBySlidingClosesAndAsksForAReview() {
        harness.grant("money_pro")
        // allowReview records five earlier app opens and puts FakeReviewManager into the app's
        // graph. The returned prefs show whether a review prompt was made.
        val appState = harness.allowReview()
        harness.launch().use {
            openExpenses()
            openReview()
            // Touch input positions are relative to the slider node. Subtracting text.left turns
            // the card's root coordinates into slider coordinates.
            val card = harness.seeTag("expense_categorization_screen/item").fetchSemanticsNode().boundsInRoot
            val slider = harness.see("Slide to approve all")
            val text = slider.fetchSemanticsNode().boundsInRoot
            // The drag starts 36 dp in from the card's left edge. At a density of 2 that is 72 px.
            val knob = 36 * harness.app.resources.displayMetrics.density
            slider.performTouchInput {
                // The drag ends 4 px short of the card's right edge and takes 600 ms.
                swipe(Offset(card.left + knob - text.left, height / 2f), Offset(card.right - text.left - 4, height / 2f), 600)
            }
            harness.eventually { pending() == 0 }
            harness.gone("expense_categorization_screen") // the sheet closes for the review prompt
            // The last-prompt time is set only once the review has been asked for.
            harness.eventually { appState.getLastPromptShownLoginTime() != null }
        }
    }

    @Test
    fun categorizeSwipesApproveAndArchiveAndBackWhileSavingShowsTheSavingProgressModal() {
        harness.grant("money_pro")
        harness.launch().use { scenario ->
            openExpenses()
            openReview()
            // Each UpdateExpenses call takes 3 seconds, so both saves are still running when back
            // is pressed.
            StubBackend.slow("UpdateExpenses", 3_000)
            approveBySwipe("Gas & Go")
            archiveBySwipe("Oven Parts Co")
            // The cards leave the list before their saves finish.
            harness.eventually { card("Gas & Go").fetchSemanticsNodes().isEmpty() && card("Oven Parts Co").fetchSemanticsNodes().isEmpty() }
            // Back goes through the activity's dispatcher, as a system back press would.
            scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
            harness.see("Approve expenses modal title") // leaving waits for the saves
            harness.eventually { !harness.shows("Approve expenses modal title") }
            // Once the modal closes, both saves have reached the backend: 109 is no longer pending
            // and 110 is archived as inactive.
            assertFalse(stored(109).contains("\"pending\""))
            assertTrue(stored(110).contains("inactive"))
            // A second back press, now with no save running, closes the review.
            scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
            harness.gone("expense_categorization_screen")
        }
    }

    @Test
    fun editExpenseSaveFailureShowsTheErrorBannerAndKeepsTheEdit() {
        harness.grant("money_pro")
        harness.launch().use {
            openExpenses()
            harness.see("Flour Depot").performClick()
            harness.see("Weekly flour order").performTextReplacement("Monthly flour order")
            StubBackend.fail("UpdateExpenses", times = 4) // the first try and its three retries
            harness.see(harness.app.getString(R.string.done)).performClick()
            // The error title is matched as a case-insensitive substring.
            harness.see(harness.app.getString(R.string.error_generic_title), substring = true)
            harness.seeTag("edit_expense_details_screen")
            // On failure the edit screen stays open with the unsaved text.
            harness.see("Monthly flour order")
            assertFalse(stored(101).contains("Monthly flour order"))
        }
    }

    @Test
    fun aFilterWithNoExpensesShowsTheEmptyState() {
        harness.grant("money_pro")
        // No business expenses left: the stand-in's business ones made personal.
        val business = listOf(101, 102, 103, 105, 106, 108, 112, 113).joinToString {
            "{id: $it, value: ${Regex("\"amount\"\\s*:\\s*(\\d+)").find(stored(it))!!.groupValues[1]}, type: personal}"
        }
        // All listed expenses are changed in a single mutation before launch, so the app loads the
        // changed data from the start.
        graphql("mutation { updateExpenses(inputs: [$business]) { message } }")
        harness.launch().use {
            openExpenses()
            harness.see("Expense list filter second").performClick()
            // The second filter, now left with no expenses, shows its empty-state node.
            harness.seeTag("expense_list_screen/empty_list")
            assertFalse(harness.shows("Flour Depot"))
        }
    }

    @Test
    fun editCategoryWhileCategorizingSearchesAndPicksACategory() {
        harness.grant("money_pro")
        harness.launch().use {
            openExpenses()
            openReview()
            harness.see("Oven Parts Co").performClick()
            harness.seeTag("edit_expense_categorization_screen")
            harness.see("Business category").performClick()
            harness.seeTag("category_picker")
            // The picker's search field is the first settable text node under category_picker.
            harness.compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(hasTestTag("category_picker")), useUnmergedTree = true)
                .onFirst().performTextReplacement("Fu")
            // The search has applied only when "Software" has gone and "Fuel" has appeared.
            // Waiting for both avoids tapping a stale list.
            harness.eventually { inPicker("Software").fetchSemanticsNodes().isEmpty() && inPicker("Fuel").fetchSemanticsNodes().isNotEmpty() }
            inPicker("Fuel").onFirst().performClick()
            harness.gone("category_picker")
            // The chosen category shows on the edit screen once the picker has closed.
            harness.compose.onAllNodes(hasText("Fuel", substring = true) and hasAnyAncestor(hasTestTag("edit_expense_categorization_screen")),
                useUnmergedTree = true).onFirst().assertExists()
        }
    }

    @Test
    fun categoryChangedWhileCategorizingIsApprovedWithTheCard() {
        harness.grant("money_pro")
        harness.launch().use {
            openExpenses()
            openReview()
            harness.see("Oven Parts Co").performClick()
            harness.see("Business category").performClick()
            harness.compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(hasTestTag("category_picker")), useUnmergedTree = true)
                .onFirst().performTextReplacement("Fu")
            harness.eventually { inPicker("Software").fetchSemanticsNodes().isEmpty() && inPicker("Fuel").fetchSemanticsNodes().isNotEmpty() }
            inPicker("Fuel").onFirst().performClick()
            harness.gone("category_picker")
            // Continue closes the editor, and the card leaves the review with the new category.
            harness.see(harness.app.getString(R.string.button_continue)).performClick()
            harness.gone("edit_expense_categorization_screen")
            harness.eventually { !harness.shows("Oven Parts Co") }
            harness.see("Gas & Go")
            // Expense 110 is stored with the picked category. The regex allows any whitespace
            // around the colon in the JSON.
            assertTrue(stored(110).contains("Fuel"))
            assertTrue(Regex("\"type\"\\s*:\\s*\"business\"").containsMatchIn(stored(110)))
        }
    }

    @Test
    fun expenseListLinkWithoutMoneyProShowsNoExpenses() {
        // No money_pro grant is made. The app is opened by an expenses link for the owner's
        // business, as a browser tap would hand it over.
        harness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.ixbevia.com/businesses/${StubBackend.OWNER_BUSINESS}/expenses"))).use {
            harness.see("Expense list title")
            // see throws once its 5-second wait runs out, so isFailure confirms the expense never
            // appeared.
            assertTrue(runCatching { harness.see("Flour Depot", timeoutMs = 5_000) }.isFailure)
            // Nor does any yearly total show.
            assertFalse(harness.shows("Total expenses", substring = true))
        }
    }
}
