package com.ixbevia.testing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import androidx.core.content.IntentCompat
import java.net.HttpURLConnection
import java.net.URL
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

/**
 * The app as its launcher starts it (ZBApp, then MainActivity) against the stand-in backend, reset for each test. With
 * [signedIn] the owner is signed in first, as the web sign-in leaves it: credentials from the stand-in's Auth0 endpoints,
 * stored where the app's credentials manager reads them. Test classes using it run on the app's Application, made
 * once the rule has set the machine up: `@Config(application = ZBApp::class)` and `@LazyApplication(LazyLoad.ON)`.
 */
class AppHarness(private val signedIn: Boolean = true) : TestRule {
    val compose: ComposeTestRule = createEmptyComposeRule()
    val app: Application get() = ApplicationProvider.getApplicationContext()
    private var scenario: ActivityScenario<Activity>? = null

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
        // A browser on the device, as the web sign-in and external links need one.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com")),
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

    /** Lets time pass on Robolectric's clock (splashes, animations, a relaunched activity) until [matcher] shows. */
    private fun await(matcher: SemanticsMatcher, timeoutMs: Long): SemanticsNodeInteraction {
        eventually(timeoutMs) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
        return compose.onAllNodes(matcher, useUnmergedTree = true).onFirst()
    }

    /** Whether [text] shows now. */
    fun shows(text: String, substring: Boolean = false): Boolean {
        compose.waitForIdle()
        return compose.onAllNodes(hasText(text, substring = substring), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Runs the main looper and the screens until [condition] holds. */
    fun eventually(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition never held" }
            compose.waitForIdle()
            Thread.sleep(10)
        }
    }

    /** The browser's part of the web sign-in: the authorize address the app hands to Auth0's activity, followed to the
     * stand-in; its redirect is handed back to the app (or, with [code], a redirect carrying that code instead). */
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
            scenario.onActivity { web = find(it.window.decorView) }
            web?.let { shadowOf(it).lastLoadedUrl } != null
        }
        return web!!
    }

    private fun find(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    /** Signs the owner in as the web sign-in leaves it; with [accessToken] or [refreshToken] those stored instead. */
    fun signIn(accessToken: String? = null, refreshToken: String? = null) {
        val redirect = "https://127.0.0.1/callback"
        val authorize = URL("https://127.0.0.1:${StubBackend.PORT + 1}/authorize?client_id=local-client-id&response_type=code" +
            "&redirect_uri=$redirect&code_challenge=verifier&code_challenge_method=plain").openConnection() as HttpURLConnection
        authorize.instanceFollowRedirects = false
        val code = Regex("code=(\\w+)").find(authorize.getHeaderField("Location"))!!.groupValues[1]
        val client = AuthenticationAPIClient(Auth0("local-client-id", "https://127.0.0.1:${StubBackend.PORT + 1}"))
        val issued = client.token(code, "verifier", redirect).execute()
        SecureCredentialsManager(app, client, SharedPreferencesStorage(app)).saveCredentials(Credentials(issued.idToken,
            accessToken ?: issued.accessToken, issued.type, refreshToken ?: issued.refreshToken, issued.expiresAt, issued.scope))
    }

    private companion object {
        const val AUTH_ACTIVITY = "com.auth0.android.provider.AuthenticationActivity"
    }
}
