package com.ixbevia.host

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.core.content.IntentCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.auth0.android.provider.AuthenticationActivity
import com.auth0.android.provider.WebAuthProvider
import com.ixbevia.testing.FakeAndroidKeyStore
import com.ixbevia.testing.StubBackend
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import resources.R

/**
 * The app's start (./start): the stand-in backend, then the app as a launcher starts it (ZBApp, the launcher activity),
 * against the stand-in. Prints what each screen shows and saves a screenshot of it under target/screens/. The host plays
 * only the person and the browser: it taps sign-in, follows the authorize address the app hands to the browser, and
 * gives the redirect back to the app. Surefire leaves it out unless -Dtest names it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var shown = 0

    @Test
    fun start() {
        StubBackend.start()
        FakeAndroidKeyStore.install()
        println("stand-in backend at ${StubBackend.BASE}")
        val launch = requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) { "no launcher activity" }
        ActivityScenario.launch<Activity>(launch).use { scenario ->
            val signIn = hasClickAction() and hasText("log in", substring = true, ignoreCase = true)
            compose.waitUntil(LONG) { compose.onAllNodes(signIn).fetchSemanticsNodes().isNotEmpty() }
            show("login", scenario)

            compose.onAllNodes(signIn).onFirst().performClick()
            browser()
            compose.waitUntil(LONG) { compose.onAllNodes(hasText(app.getString(R.string.dashboardTabLabel))).fetchSemanticsNodes().isNotEmpty() }
            show("home", scenario)
        }
    }

    /** The browser's part of the web sign-in: follow the authorize address to the stand-in, hand back where it redirects. */
    private fun browser() {
        var started: Intent? = null
        compose.waitUntil(LONG) {
            started = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == AuthenticationActivity::class.java.name }
            started != null
        }
        val authorize = IntentCompat.getParcelableExtra(started!!, AUTHORIZE_URI, Uri::class.java)
        println("browser: $authorize")
        val page = URL(authorize.toString()).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val redirect = Uri.parse(requireNotNull(page.getHeaderField("Location")) { "authorize answered ${page.responseCode}" })
        println("browser: redirected to ${redirect.buildUpon().clearQuery()}")
        WebAuthProvider.resume(Intent(Intent.ACTION_VIEW, redirect))
    }

    /** Prints the texts of the screen shown and saves its screenshot. */
    private fun show(name: String, scenario: ActivityScenario<Activity>) {
        compose.waitForIdle()
        val file = File("target/screens/${++shown}-$name.png").absoluteFile
        file.parentFile.mkdirs()
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("== screen $shown: $name (${file.path})")
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap(::texts).forEach { println("  $it") }
    }

    private fun texts(node: SemanticsNode): List<String> = listOfNotNull(
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
        node.config.getOrNull(SemanticsProperties.EditableText)?.text,
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "[$it]" },
    ) + node.children.flatMap(::texts)

    private companion object {
        const val LONG = 60_000L
        const val AUTHORIZE_URI = "com.auth0.android.EXTRA_AUTHORIZE_URI" // AuthenticationActivity.EXTRA_AUTHORIZE_URI (internal)
    }
}
