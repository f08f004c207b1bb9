/*
 * Runs the documents jobs through the whole app under Robolectric, from MainActivity's Documents
 * tab, using Compose UI tests. Before each test the file provider's static folder cache is
 * cleared. Helpers open the tab and read node positions and item sizes. The actions helper opens
 * one row's action sheet and waits until the sheet stops moving. The tests cover sorting,
 * filtering, the layout toggle and the templates tab, and opening a document with and without a
 * PDF reader. They also cover bookmarking, the info panel, and sharing, including the chooser
 * callback reaching the Rudder analytics client.
 */
package com.ixbevia.feature.documents

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import com.ixbevia.app.ZBApp
import com.ixbevia.testing.AppHarness
import com.rudderstack.android.sdk.core.RudderClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import resources.R

/** The documents jobs from MainActivity's Documents tab against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZBApp::class, qualifiers = "w400dp-h1600dp")
@LazyApplication(LazyLoad.ON)
class DocumentsTabJobsTest {
    @get:Rule
    val harness = AppHarness()

    @Before
    fun forgetEarlierAppFolders() {
        // The file provider keeps the folders it shares per process; each test has its own app folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    private fun openDocumentsTab() {
        // Home's suggested update sheet takes taps until put off.
        harness.see(harness.app.getString(R.string.remindMeLater)).performClick()
        harness.see(harness.app.getString(R.string.documentsTabLabel)).performClick()
        // The list counts as loaded once the EIN document's title is on screen.
        harness.see("EIN Confirmation Letter")
    }

    /**
     * The top edge in root coordinates; a smaller value means the title is higher in the list,
     * which is how sort order is checked.
     */
    private fun top(title: String) = harness.see(title).fetchSemanticsNode().boundsInRoot.top

    /**
     * Searches the unmerged tree so item tags on inner nodes are found, not hidden inside merged
     * parents.
     */
    private fun items() = harness.compose.onAllNodes(hasTestTag(ITEM), useUnmergedTree = true).fetchSemanticsNodes()

    /** The action sheet of the document in [row] (newest first: Service of Process ... EIN 3, Articles 4). */
    private fun actions(row: Int) {
        // Rows are indexed in the default order; index 3 is the EIN letter and 4 is the articles.
        harness.compose.onAllNodes(hasTestTag(MENU), useUnmergedTree = true)[row].performClick()
        // Taps land once the sheet has slid into place.
        var top = -1f
        var still = 0
        harness.eventually {
            val now = harness.seeTag(SHEET).fetchSemanticsNode().boundsInRoot.top
            still = if (now == top) still + 1 else 0
            top = now
            still >= 5
        }
    }

    @Test
    fun browseSortsFiltersSwitchesTabsAndLayout() {
        harness.launch().use {
            openDocumentsTab()
            // The test uses the first text button as the sort control and the second as the layout
            // toggle.
            harness.seeTag("TAG-Button-Text")
            val buttons = harness.compose.onAllNodes(hasTestTag("TAG-Button-Text"), useUnmergedTree = true)
            buttons[0].performClick()
            harness.see("Title").performClick()
            harness.eventually { top("Articles of Organization") < top("Service of Process") }
            // The filter chip shows its count, five for all documents and one once Favorites is
            // chosen.
            harness.see("All documents (5)").performClick()
            harness.see("Favorites").performClick()
            harness.see("Favorites (1)")
            assertFalse(harness.shows("EIN Confirmation Letter"))
            // In list layout there is one favorite row; after the toggle the single item must
            // become taller. singleOrNull allows the moment during the switch when the count is
            // not one.
            val listHeight = items().single().size.height
            buttons[1].performClick()
            harness.eventually { items().singleOrNull()?.size?.height?.let { it > listHeight } == true }
            // The templates tab is expected to show its empty screen.
            harness.see(harness.app.getString(R.string.document_center_tab_templates)).performClick()
            harness.seeTag("document_template_screen/empty_screen")
        }
    }

    @Test
    fun openFallsBackToTheViewerWithoutAReaderAndOtherwiseDownloadsForTheChooser() {
        harness.launch().use { scenario ->
            openDocumentsTab()
            // No PDF reader is registered yet, so opening the document falls back to the in-app
            // web viewer with the viewer URL.
            harness.see("EIN Confirmation Letter").performClick()
            harness.seeTag("document_template_screen/document_viewer/web_view")
            assertEquals(true, shadowOf(harness.webView(scenario)).lastLoadedUrl?.endsWith("/files/$EIN?urlType=viewer"))
            harness.seeTag("document_template_screen/button_back").performClick()
            // The reader is registered only after going back, so the second open, of the articles,
            // should go to a chooser.
            shadowOf(harness.app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW).setType("application/pdf"),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "reader"; name = "reader.Main" } })
            harness.see("Articles of Organization").performClick()
            var chooser: Intent? = null
            // nextStartedActivity removes each start it returns, so any start that is not a
            // chooser is dropped while polling.
            harness.eventually { chooser = shadowOf(harness.app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }; chooser != null }
            // The chooser wraps the actual view intent, whose data must be a URI from the app's
            // file provider.
            val view = IntentCompat.getParcelableExtra(chooser!!, Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("com.ixbevia.app.provider", view.data?.authority)
        }
    }

    @Test
    fun bookmarkFromTheActionSheetListsTheDocumentUnderFavorites() {
        harness.launch().use {
            openDocumentsTab()
            actions(3)
            harness.seeTag("document_template_screen/action_menu/favorite").performClick()
            harness.see("All documents (5)").performClick()
            harness.see("Favorites").performClick()
            // The EIN letter joins the seeded favorite, so the count goes from one to two.
            harness.see("Favorites (2)")
            harness.see("EIN Confirmation Letter")
        }
    }

    @Test
    fun infoPanelShowsTheDocumentsDetails() {
        harness.launch().use {
            openDocumentsTab()
            actions(4)
            harness.seeTag("document_template_screen/action_menu/info").performClick()
            // Waits for the state name to appear, which shows the info panel has loaded.
            harness.see("California")
            // Restricts matches to nodes inside the action sheet, so the same text elsewhere on
            // screen does not satisfy the check.
            val inSheet = hasAnyAncestor(hasTestTag(SHEET))
            for (text in listOf("Filed with the California Secretary of State.", "State")) {
                assertTrue(harness.compose.onAllNodes(hasText(text) and inSheet, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty())
            }
        }
    }

    @Test
    fun shareDownloadsTheFileForTheShareSheet() {
        harness.launch().use {
            openDocumentsTab()
            actions(4)
            harness.seeTag("document_template_screen/action_menu/share").performClick()
            var chooser: Intent? = null
            harness.eventually { chooser = shadowOf(harness.app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }; chooser != null }
            val send = IntentCompat.getParcelableExtra(chooser!!, Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            val file = IntentCompat.getParcelableExtra(send, Intent.EXTRA_STREAM, Uri::class.java)!!
            assertEquals("com.ixbevia.app.provider", file.authority)
            // The shared stream is read back through the provider and must hold the seeded
            // document text.
            assertTrue(harness.app.contentResolver.openInputStream(file)!!.reader().readText().contains("Filed"))

            // The user picks an app: the chooser's callback (Android 15 keeps it under its result key) reaches the
            // app's receiver, which logs the app chosen.
            IntentCompat.getParcelableExtra(chooser!!, "android.intent.extra.CHOOSER_RESULT_INTENT_SENDER", IntentSender::class.java)!!
                .sendIntent(harness.app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.mail", "Compose")), null, null)
            // Fetches the app's Rudder client from the harness to check that the chosen package
            // reached an analytics message.
            val rudder = harness.graph(RudderClient::class.java)
            harness.eventually { rudder.messages.any { it.properties.containsValue("com.example.mail") } }
        }
    }

    private companion object {
        const val SHEET = "document_template_screen/action_menu"
        const val ITEM = "document_template_screen/item"
        const val MENU = "document_template_screen/button_action_menu"
        const val EIN = "d1000000-0000-4000-8000-000000000002"
    }
}
