package com.ixbevia.testing

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.SemanticsNodeInteraction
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
import java.net.HttpURLConnection
import java.net.URL
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement

/**
 * The app as its launcher starts it (ZBApp, then MainActivity) against the stand-in backend, reset for each test. With
 * [signedIn] the owner is signed in first, as the web sign-in leaves it: credentials from the stand-in's Auth0 endpoints,
 * stored where the app's credentials manager reads them.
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
        val launch = requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
        intent?.let { launch.setAction(it.action).setData(it.data).putExtras(it) }
        return ActivityScenario.launch<Activity>(launch).also { scenario = it }
    }

    /** Grants the owner's business a paid entitlement at the stand-in: a test's own call, nothing in the app makes one. */
    fun grant(name: String, business: String = StubBackend.OWNER_BUSINESS) = StubBackend.grant(business, name)

    /** Waits until [text] shows, and returns its first node. */
    fun see(text: String, substring: Boolean = false, timeoutMs: Long = 20_000): SemanticsNodeInteraction {
        val matcher = hasText(text, substring = substring, ignoreCase = substring)
        compose.waitUntil(timeoutMs) { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        return compose.onAllNodes(matcher, useUnmergedTree = true).onFirst()
    }

    /** Whether [text] shows now. */
    fun shows(text: String, substring: Boolean = false): Boolean {
        compose.waitForIdle()
        return compose.onAllNodes(hasText(text, substring = substring), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun signIn() {
        val redirect = "https://127.0.0.1/callback"
        val authorize = URL("https://127.0.0.1:${StubBackend.PORT + 1}/authorize?client_id=local-client-id&response_type=code" +
            "&redirect_uri=$redirect&code_challenge=verifier&code_challenge_method=plain").openConnection() as HttpURLConnection
        authorize.instanceFollowRedirects = false
        val code = Regex("code=(\\w+)").find(authorize.getHeaderField("Location"))!!.groupValues[1]
        val client = AuthenticationAPIClient(Auth0("local-client-id", "https://127.0.0.1:${StubBackend.PORT + 1}"))
        SecureCredentialsManager(app, client, SharedPreferencesStorage(app)).saveCredentials(client.token(code, "verifier", redirect).execute())
    }
}
