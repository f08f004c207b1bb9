package com.ixbevia.host

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.ixbevia.app.ZBApp
import com.ixbevia.testing.AppHarness
import com.ixbevia.testing.StubBackend
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import resources.R

/**
 * The app's start (./start): the stand-in backend, then the app as a launcher starts it (ZBApp, the launcher activity),
 * against the stand-in. Prints what each screen shows. The host plays
 * only the person and the browser: it taps sign-in, follows the authorize address the app hands to the browser, and
 * gives the redirect back to the app. Surefire leaves it out unless -Dtest names it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZBApp::class)
@LazyApplication(LazyLoad.ON)
class StartHost {
    @get:Rule
    val harness = AppHarness(signedIn = false)

    private var shown = 0

    @Test
    fun start() {
        println("stand-in backend at ${StubBackend.BASE}")
        harness.launch().use { scenario ->
            harness.see(LOG_IN)
            show("login", scenario)
            harness.see(LOG_IN).performScrollTo().performClick()
            harness.browserSignIn()
            harness.see(harness.app.getString(R.string.dashboardTabLabel))
            show("home", scenario)
        }
    }

    /** Prints the texts of the screen shown. No screenshot: Robolectric's legacy graphics draw no vector images, and its
     * native graphics find no system fonts on these machines (robolectric#9039). */
    private fun show(name: String, scenario: ActivityScenario<Activity>) {
        harness.compose.waitForIdle()
        println("== screen ${++shown}: $name")
        harness.compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap(::texts).forEach { println("  $it") }
    }

    private fun texts(node: SemanticsNode): List<String> = listOfNotNull(
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
        node.config.getOrNull(SemanticsProperties.EditableText)?.text,
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "[$it]" },
    ) + node.children.flatMap(::texts)

    private companion object {
        const val LOG_IN = "Log in"
    }
}
