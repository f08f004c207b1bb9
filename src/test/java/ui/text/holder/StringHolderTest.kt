/*
 * Composes one holder of each StringHolder kind, collects what resolveValue gives for each, and
 * compares the results with the app's strings.
 */
package ui.text.holder

import testing.ComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resources.R
import resources.Strings

/** Screens show their texts through StringHolder: resource ids, formats and plurals resolve to the app's strings. */
@RunWith(RobolectricTestRunner::class)
class StringHolderTest {
    @get:Rule
    val compose = ComposeRule()

    @Test
    fun holdersResolveToTheirText() {
        // The plural resource is used at quantities 1 and 3 so that both its singular and plural
        // forms are checked.
        val holders = listOf(
            StringHolder.ResourceId(Strings.cancel),
            StringHolder.ResourceWithArgs(R.string.zb_updated_ago, "5 minutes ago"),
            StringHolder.QuantityResource(R.plurals.documents_files_count, 1, 1),
            StringHolder.QuantityResource(R.plurals.documents_files_count, 3, 3),
            "plain".toStringHolder(),
        )
        val texts = mutableListOf<String>()
        // Clearing at the start of each composition keeps a recomposition from appending the texts
        // a second time.
        compose.setContent { texts.clear(); holders.forEach { texts += it.resolveValue() } }
        // Lets the composition finish before texts is read.
        compose.waitForIdle()
        assertEquals(listOf("Cancel", "Updated 5 minutes ago", "1 file", "3 files", "plain"), texts)
    }
}
