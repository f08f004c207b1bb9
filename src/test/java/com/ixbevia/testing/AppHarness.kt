package com.ixbevia.testing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.Lifecycle
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.ixbevia.core.auth.impl.storage.SecureAuth0CredentialsManagerAdapter
import dagger.hilt.internal.GeneratedComponentManager
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import androidx.core.content.IntentCompat
import java.net.HttpURLConnection
import java.net.URL
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.startup.InitializationProvider
import app.state.AppStatePrefs
import app.state.api.AppState
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import dagger.internal.InstanceFactory
import java.time.LocalDateTime

/**
 * The app as its launcher starts it (ZBApp, then MainActivity) against the stand-in backend, reset for each test. With
 * [signedIn] the owner is signed in first, as the web sign-in leaves it: credentials from the stand-in's Auth0 endpoints,
 * saved through the app's own credentials manager. Test classes using it run on the app's Application, made
 * once the rule has set the machine up: `@Config(application = ZBApp::class)` and `@LazyApplication(LazyLoad.ON)`.
 */
class AppHarness(private val signedIn: Boolean = true) : TestRule {
    val compose: ComposeTestRule = createEmptyComposeRule()
    val app: Application get() = ApplicationProvider.getApplicationContext()
    private var scenario: ActivityScenario<Activity>? = null
    private var started = false

    override fun apply(base: Statement, description: Description): Statement = compose.apply(object : Statement() {
        override fun evaluate() {
            StubBackend.start()
            StubBackend.reset()
            FakeAndroidKeyStore.install()
            try {
                base.evaluate()
            } finally {
                scenario?.close()
            }
        }
    }, description)

    /** Starts the launcher activity, with [intent]'s data and extras when given (a link or a notification tap). */
    fun launch(intent: Intent? = null): ActivityScenario<Activity> {
        if (signedIn) signIn()
        // The system starts the manifest's content providers with the app; Robolectric makes them only when asked.
        if (!started) Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        started = true
        // A browser on the device, as the web sign-in and external links need one.
        for (page in listOf("http://www.example.com", "https://www.example.com")) shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(page)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "browser.Main" } })
        val launch = requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
        intent?.let { launch.setAction(it.action).setData(it.data).putExtras(it) }
        return ActivityScenario.launch<Activity>(launch).also {
            scenario = it
            // The splash stays for its set time on Robolectric's clock, which moves only when told to.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        }
    }

    /** Grants the owner's business a paid entitlement at the stand-in: a test's own call, nothing in the app makes one. */
    fun grant(name: String, business: String = StubBackend.OWNER_BUSINESS) = StubBackend.grant(business, name)

    /** Waits until [text] shows, and returns its first node. */
    fun see(text: String, substring: Boolean = false, timeoutMs: Long = 20_000): SemanticsNodeInteraction =
        await(hasText(text, substring = substring, ignoreCase = substring), timeoutMs)

    /** Waits until the node tagged [tag] shows, and returns it. */
    fun seeTag(tag: String, timeoutMs: Long = 20_000): SemanticsNodeInteraction = await(hasTestTag(tag), timeoutMs)

    /** Waits until [matcher] shows, and returns its first node. */
    private fun await(matcher: SemanticsMatcher, timeoutMs: Long): SemanticsNodeInteraction {
        try {
            eventually(timeoutMs) { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: IllegalStateException) {
            val screens = compose.onAllNodes(isRoot()).fetchSemanticsNodes().joinToString("\n") { it.printTree() }
            throw AssertionError("${matcher.description} never showed; on screen:\n$screens", e)
        }
        return compose.onAllNodes(matcher, useUnmergedTree = true).onFirst()
    }

    /** Whether [text] shows now. */
    fun shows(text: String, substring: Boolean = false): Boolean {
        compose.waitForIdle()
        return compose.onAllNodes(hasText(text, substring = substring), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Lets time pass on Robolectric's clock (splashes, animations, a relaunched activity) until [condition] holds. */
    fun eventually(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition never held" }
            // A device's window passes its pre-draw each frame, where the splash reads its wall-clock condition;
            // Robolectric's windows are not shown and draw no frames.
            scenario?.takeIf { it.state.isAtLeast(Lifecycle.State.CREATED) }
                ?.onActivity { it.window.decorView.viewTreeObserver.dispatchOnPreDraw() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The screens' own delays run on the compose test clock.
            compose.mainClock.advanceTimeBy(100)
            compose.waitForIdle()
            Thread.sleep(10)
        }
    }

    /** Waits until nothing tagged [tag] shows. */
    fun gone(tag: String) = eventually { compose.onAllNodes(hasTestTag(tag), useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }

    /** The browser's part of the web sign-in (and sign-out): the address the app hands to Auth0's activity, followed to
     * the stand-in; its redirect is handed back to the app (or, with [code], a redirect carrying that code instead). */
    fun browserSignIn(code: String? = null) {
        var started: Intent? = null
        eventually { started = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == AUTH_ACTIVITY }; started != null }
        val authorize = IntentCompat.getParcelableExtra(started!!, "com.auth0.android.EXTRA_AUTHORIZE_URI", Uri::class.java)!!
        val page = URL(authorize.toString()).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        var redirect = Uri.parse(page.getHeaderField("Location"))
        if (code != null) redirect = redirect.buildUpon().clearQuery().appendQueryParameter("code", code)
            .appendQueryParameter("state", redirect.getQueryParameter("state")).build()
        WebAuthProvider.resume(Intent(Intent.ACTION_VIEW, redirect))
    }

    /** The web view on screen, once it has loaded a page. */
    fun webView(scenario: ActivityScenario<Activity>): WebView {
        var web: WebView? = null
        eventually {
            scenario.onActivity { web = findWebView(it.window.decorView) }
            web?.let { shadowOf(it).lastLoadedUrl } != null
        }
        return web!!
    }

    private fun SemanticsNode.printTree(indent: String = ""): String = indent +
        listOfNotNull(config.getOrNull(SemanticsProperties.TestTag), config.getOrNull(SemanticsProperties.Text)?.joinToString())
            .joinToString(" ") + children.joinToString("") {
        "\n" + it.printTree("$indent  ")
    }

    /** The first web view in [view]'s tree. */
    fun findWebView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findWebView(group.getChildAt(it)) } }

    /** Signs the owner in as the web sign-in leaves it; with [accessToken] or [refreshToken] those stored instead. */
    fun signIn(accessToken: String? = null, refreshToken: String? = null) {
        val redirect = "https://127.0.0.1/callback"
        val authorize = URL("https://127.0.0.1:${StubBackend.PORT + 1}/authorize?client_id=local-client-id&response_type=code" +
            "&redirect_uri=$redirect&code_challenge=verifier&code_challenge_method=plain").openConnection() as HttpURLConnection
        authorize.instanceFollowRedirects = false
        val code = Regex("code=(\\w+)").find(authorize.getHeaderField("Location"))!!.groupValues[1]
        val client = AuthenticationAPIClient(Auth0("local-client-id", "https://127.0.0.1:${StubBackend.PORT + 1}"))
        val issued = client.token(code, "verifier", redirect).execute()
        graph(SecureAuth0CredentialsManagerAdapter::class.java).saveCredentials(Credentials(issued.idToken,
            accessToken ?: issued.accessToken, issued.type, refreshToken ?: issued.refreshToken, issued.expiresAt, issued.scope))
    }

    /** Lets the app ask for a Play review: a regular user (opened on five earlier days, so RatingPromptPolicy allows it)
     * and, as Robolectric has no Play Store, Play's FakeReviewManager in the app's ReviewManager slot. The returned state's
     * last-prompt time tells whether the review was asked. */
    fun allowReview(): AppStatePrefs {
        val appState = graph(AppState::class.java) as AppStatePrefs
        repeat(5) { appState.recordAppOpened(LocalDateTime.now().minusDays(it + 1L)) }
        val component = (app as GeneratedComponentManager<*>).generatedComponent()
        component.javaClass.declaredFields.first { it.genericType.typeName.endsWith("<${ReviewManager::class.java.name}>") }
            .apply { isAccessible = true }.set(component, InstanceFactory.create<ReviewManager>(FakeReviewManager(app)))
        return appState
    }

    /** The app's own instance of [type] from its Hilt graph, as the app built it (tests get no entry point of their own). */
    fun <T> graph(type: Class<T>): T {
        val component = (app as GeneratedComponentManager<*>).generatedComponent()
        val field = component.javaClass.declaredFields.first { it.genericType.typeName.endsWith("<${type.name}>") }
        field.isAccessible = true
        val provider = field.get(component)
        return type.cast(provider.javaClass.getMethod("get").apply { isAccessible = true }.invoke(provider))
    }

    private companion object {
        const val AUTH_ACTIVITY = "com.auth0.android.provider.AuthenticationActivity"
    }
}
